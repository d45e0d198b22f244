/*
 * Collects the options of a popup drawn on the client for one session: title, content and footer
 * components, callbacks, toolbar parts, listeners and cancel rules.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import java.awt.Component
import java.awt.Dimension
import javax.swing.JComponent

// Settings of a popup rendered on the client
class BePopupSettings(val session: ClientAppSession) {
  var title: String? = null
  var content: JComponent? = null
  var footer: JComponent? = null
  var pinCallback: Processor<in JBPopup>? = null
  var requestFocus: Boolean = false
  var resizable: Boolean = false
  var movable: Boolean = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation: Boolean = false
  var rightToolbarComponent: ActiveComponent? = null
  /**
   * Popups are modal unless a caller clears this.
   */
  var modal: Boolean = true
  var minimumSize: Dimension? = null
  /**
   * By default the popup closes on the cancel key, an outside click or window deactivation, but
   * not when another window opens.
   */
  var cancelKeyEnabled: Boolean = true
  var cancelCallback: Computable<Boolean>? = null
  var cancelOnClickOutside: Boolean = true
  var leftToolbarComponent: Component? = null
  /**
   * The list itself is fixed, so callers add to it instead of replacing it, and entries may be
   * null.
   */
  val popupListeners: MutableList<JBPopupListener?> = mutableListOf()
  var adText: String? = null
  var cancelOnWindowDeactivation: Boolean = true
  var cancelOnOtherWindowOpen: Boolean = false
}
