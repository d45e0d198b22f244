package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

/** Notifications shown to a guest. */
object GuestNotifications {
  private val logger = Logger.getInstance(GuestNotifications::class.java)

  fun showFollowingStoppedNotification(project: Project) {
    logger.info("The followed user stopped being followed by you")
  }

  fun showGuestLimitReachedDialog(onClose: (() -> Unit)?) = showDialog("guest.limit.reached", null, onClose)

  fun showNoRetriesLeftDialog(onClose: (() -> Unit)?) = showDialog("no.retries.left", null, onClose)

  fun showSessionNotFoundDialog(message: String, onClose: (() -> Unit)?) = showDialog("session.not.found", message, onClose)

  fun showCwmConnectionDeclinedDialog(message: String?, onClose: (() -> Unit)?) = showDialog("connection.declined", message, onClose)

  fun showFreeSessionEndedDialog(onClose: (() -> Unit)?) = showDialog("free.session.ended", null, onClose)

  fun showKickedByHostDialog(onClose: (() -> Unit)?) = showDialog("kicked.by.host", null, onClose)

  fun showSessionEndedByHostDialog(message: String?, onClose: (() -> Unit)?) = showDialog("session.ended.by.host", message, onClose)

  fun showCwmHostExitingDialog(message: String?, onClose: (() -> Unit)?) = showDialog("host.exiting", message, onClose)

  fun showCwmErrorDialog(message: String, onClose: (() -> Unit)?) = showDialog("error", message, onClose)

  private fun showDialog(key: String, message: String?, onClose: (() -> Unit)?) {
    Messages.showErrorDialog(message ?: PlatformFrontendSplitBundle.message("$key.message"), PlatformFrontendSplitBundle.message("$key.title"))
    onClose?.invoke()
  }
}
