/*
 * Extension point for turning chosen host components into client-side controls: accept decides for
 * each component, and bind returns the control with its host component, or null.
 */
package com.jetbrains.rdserver.lux.local

import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

// Sends chosen components of a host window to the client as native controls
interface LuxBackendLocalBinder {
  enum class AcceptBehavior { ACCEPT_SKIP_SUBTREE, DO_NOT_ACCEPT }

  class BindingInfo(val control: LxLocalBeControl, val hostComponent: JComponent)

  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  companion object {
    // Implementations are registered under this extension point name.
    const val EP_NAME: String = "com.jetbrains.rdserver.luxBackendLocalBinder"
  }
}
