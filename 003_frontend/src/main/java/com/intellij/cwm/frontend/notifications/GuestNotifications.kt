/*
 * Reports to the guest that following has stopped, by writing an info line to the object's shared
 * logger.
 */
package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

/** Notifications shown to a guest. */
object GuestNotifications {
  private val logger = Logger.getInstance(GuestNotifications::class.java)

  fun showFollowingStoppedNotification(project: Project) {
    logger.info("The followed user stopped being followed by you")
  }
}
