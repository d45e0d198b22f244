/*
 * Shows follow-related notifications for a project. Each one carries its own display id and takes
 * its text from the common bundle, with user names filled in.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.CommonNotifications
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel

object UserNotifications {
  /** Another user asks to be followed: a forced request is followed at once, otherwise it is shown. */
  fun askForFollowOtherUser(project: Project, lead: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    // A forced request calls onAccept on the caller's thread and shows no notification.
    if (force) {
      onAccept()
      return
    }
    CommonNotifications.notify(project, CommonNotifications.DisplayId.FOLLOW_REQUEST,
                               CodeWithMeCommonBundle.message("notification.follow.request", lead.name))
  }

  /**
   * The message takes the previously followed user's name first and the new one second.
   */
  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    CommonNotifications.notify(project, CommonNotifications.DisplayId.FOLLOWING_RETARGET,
                               CodeWithMeCommonBundle.message("notification.following.retarget", fromUser.name, toUser.name))
  }
}
