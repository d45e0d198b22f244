// Stand-in for the host platform: a link-looking button that runs its listener when clicked.
package com.intellij.ui.components

import java.awt.event.ActionListener
import javax.swing.JButton

open class ActionLink(text: String, listener: ActionListener) : JButton(text) {
  init {
    isBorderPainted = false
    isContentAreaFilled = false
    addActionListener(listener)
  }
}
