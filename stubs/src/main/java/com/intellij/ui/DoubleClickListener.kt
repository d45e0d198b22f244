// Stand-in for the host platform: calls onDoubleClick for left-button double clicks on a component.
package com.intellij.ui

import java.awt.Component
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.SwingUtilities

abstract class DoubleClickListener : ClickListener() {
  protected abstract fun onDoubleClick(event: MouseEvent): Boolean

  fun installOn(c: Component) {
    c.addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        if (e.clickCount == 2 && SwingUtilities.isLeftMouseButton(e) && onDoubleClick(e)) e.consume()
      }
    })
  }
}
