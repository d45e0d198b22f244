package com.jetbrains.thinclient.lux.swing

import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.adapter.LuxFrontendPanelAdapter
import java.awt.Graphics
import javax.swing.JPanel

// The Swing panel that shows a remote (lux) panel on the client; its adapter keeps it and the model in step
class LuxFrontendPanel(lifetime: Lifetime, model: LxPanel, val luxId: Int) : JPanel(null) {
  val adapter: LuxFrontendPanelAdapter = LuxFrontendPanelAdapter(lifetime, this, model)

  override fun paintComponent(g: Graphics) {
    adapter.paintComponent(g)
  }

  interface LuxComponentSignalListener {
    fun signalReceived(name: String, value: Any?)
    fun signalSent(name: String, value: Any?)
  }
}
