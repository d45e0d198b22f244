package com.intellij.cwm.plugin.common

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

/** Notifications of the common part; each kind has a display id. */
object CommonNotifications {
  enum class DisplayId(val value: String) {
    FOLLOW_REQUEST("cwm.follow.request"),
    FOLLOWING_RETARGET("cwm.following.retarget"),
  }

  private val logger = Logger.getInstance(CommonNotifications::class.java)

  fun notify(project: Project, displayId: DisplayId, content: String) {
    logger.info("[${displayId.value}] $content")
  }
}
