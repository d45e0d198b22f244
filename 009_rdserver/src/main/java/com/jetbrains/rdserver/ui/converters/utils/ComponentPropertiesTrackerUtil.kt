/*
 * Both methods copy the current values into the model at once. Only when componentChangeTrack is
 * set do they add a property listener, which stays for as long as the lifetime lasts.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

// Keeps a control model in step with the properties of its component
object ComponentPropertiesTrackerUtil {
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, beControl: BeControl, lifetime: Lifetime) {
    beControl.enabled.set(component.isEnabled)
    beControl.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Hidden)
    beControl.tooltip.set(component.toolTipText)
    // With tracking off, the model keeps these first values even if the component changes later.
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { event ->
      when (event.propertyName) {
        "enabled" -> beControl.enabled.set(component.isEnabled)
        "visible" -> beControl.visible.set(if (component.isVisible) ControlVisibility.Visible else ControlVisibility.Hidden)
        // Other property names fall through, so only enabled, visibility and tooltip are mirrored.
        JComponent.TOOL_TIP_TEXT_KEY -> beControl.tooltip.set(component.toolTipText)
      }
    }
    // bracketIfAlive adds the listener only if the lifetime is still alive and removes it on
    // termination.
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(listener) }, { component.removePropertyChangeListener(listener) })
  }

  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(component.getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    // The handler gets the new value from the event rather than reading the client property again.
    val listener = PropertyChangeListener { event -> handler(event.newValue) }
    lifetime.bracketIfAlive({ component.addPropertyChangeListener(name, listener) }, { component.removePropertyChangeListener(name, listener) })
  }
}
