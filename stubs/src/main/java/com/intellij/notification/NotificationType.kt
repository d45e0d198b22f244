// Stand-in for the host platform: the kinds of notifications.
package com.intellij.notification

enum class NotificationType { INFORMATION, WARNING, ERROR }
