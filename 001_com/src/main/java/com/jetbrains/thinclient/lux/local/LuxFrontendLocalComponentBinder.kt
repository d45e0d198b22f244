package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.JComponent

// Shows a local component of a remote panel with a Swing component of the client
interface LuxFrontendLocalComponentBinder {
  fun accept(model: LxLocalComponent): Boolean

  fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel): JComponent

  companion object {
    val EP_NAME: ExtensionPointName<LuxFrontendLocalComponentBinder> =
      ExtensionPointName("com.jetbrains.thinclient.luxFrontendLocalComponentBinder")
  }
}
