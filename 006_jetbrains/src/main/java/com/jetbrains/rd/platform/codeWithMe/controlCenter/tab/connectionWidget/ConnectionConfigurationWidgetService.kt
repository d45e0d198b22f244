package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.util.application
import org.jetbrains.annotations.ApiStatus

// Whether the connection config widget's emulated delays are on; each change is published to the widget's models.
@ApiStatus.Internal
class ConnectionConfigurationWidgetService {
  @Volatile
  var isEnabled: Boolean = false
    set(value) {
      if (field == value) return
      field = value
      application.messageBus.syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(value)
    }

  fun isAvailable(): Boolean = true
}
