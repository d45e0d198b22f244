// Stand-in for the host platform: listener of UI settings changes.
package com.intellij.ide.ui

import com.intellij.util.messages.Topic

fun interface UISettingsListener {
  fun uiSettingsChanged(uiSettings: Any?)

  companion object {
    @JvmField val TOPIC: Topic<UISettingsListener> = Topic(UISettingsListener::class.java)
  }
}
