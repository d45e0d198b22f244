// Stand-in for the host platform: a notification of a group; notify() writes it to the log, where the host shows a balloon.
package com.intellij.notification

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

class Notification(val groupId: String, val title: String, val content: String, val type: NotificationType) {
  fun notify(project: Project?) {
    Logger.getInstance(Notification::class.java).info("[$groupId] $type $title: $content")
  }
}
