/*
 * A popup handle that can swap its content provider and be cancelled once, with a companion that
 * holds a reflection flag shared by the whole process.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

// A popup rendered on the client from its settings and content provider
class BackendBeAbstractPopup(val settings: BePopupSettings, contentProvider: BeListPopupContentProvider<*>) : JBPopup {
  var contentProvider: BeListPopupContentProvider<*> = contentProvider
    private set

  private var disposed = false

  override val isDisposed: Boolean get() = disposed

  fun setPopupContentProvider(provider: BeListPopupContentProvider<*>) {
    contentProvider = provider
  }

  override fun cancel() {
    // Later cancels return at once, so listeners hear onClosed only once.
    if (disposed) return
    disposed = true
    // Null entries in the listener list are skipped, and the event reports the close as not ok.
    settings.popupListeners.forEach { it?.onClosed(LightweightWindowEvent(this, false)) }
  }

  companion object {
    /**
     * Volatile, so a value set on one thread is seen by callers on other threads.
     */
    @Volatile
    private var reflectionActive = true

    @JvmStatic
    fun isReflectionActive(): Boolean = reflectionActive

    @JvmStatic
    fun setReflectionActive(value: Boolean) {
      reflectionActive = value
    }

    @JvmStatic
    fun isBypassReflection(): Boolean = false
  }
}
