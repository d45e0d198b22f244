// Stand-in for the host platform: the notifications manager and the client property that marks notification balloons.
package com.intellij.notification.impl

class NotificationsManagerImpl {
  companion object {
    @JvmField val NOTIFICATION_BALLOON_FLAG: Any = Any()
  }
}
