/*
 * A message-bus topic for the connection widget's on/off state. The widget service publishes each
 * actual change of isEnabled through it, passing the new value.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.util.messages.Topic
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
interface ConnectionConfigurationWidgetInternalListener {
  fun onStateChanged(state: Boolean)

  companion object {
    @JvmField
    val TOPIC: Topic<ConnectionConfigurationWidgetInternalListener> =
      Topic.create("connection configuration widget state", ConnectionConfigurationWidgetInternalListener::class.java)
  }
}
