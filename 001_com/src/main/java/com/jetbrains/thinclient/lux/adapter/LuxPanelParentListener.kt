package com.jetbrains.thinclient.lux.adapter

import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.awt.event.HierarchyEvent
import java.awt.event.HierarchyListener
import javax.swing.SwingUtilities

// Follows the window the panel is in, so that moving the window sends the panel's new screen position to the model
internal class LuxPanelParentListener(lifetime: Lifetime, private val panel: LuxFrontendPanel) : HierarchyListener {
  private val windowLifetimes = SequentialLifetimes(lifetime)

  override fun hierarchyChanged(e: HierarchyEvent) {
    if ((e.changeFlags and HierarchyEvent.PARENT_CHANGED.toLong()) == 0L) return
    val windowLifetime = windowLifetimes.next()
    val window = SwingUtilities.getWindowAncestor(panel) ?: return
    val listener = object : ComponentAdapter() {
      override fun componentMoved(e: ComponentEvent) {
        if (panel.isShowing) panel.adapter.updatePositionForModel()
      }
    }
    windowLifetime.bracketIfAlive({ window.addComponentListener(listener) }, { window.removeComponentListener(listener) })
  }
}
