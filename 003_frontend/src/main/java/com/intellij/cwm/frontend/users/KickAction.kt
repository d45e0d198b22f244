package com.intellij.cwm.frontend.users

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSessionControl

/** An action that sends [user] out of the unattended host session. */
internal fun createKickAction(sessionControl: UnattendedHostSessionControl, user: RdUserModel): AnAction =
  object : AnAction("Kick ${user.name}") {
    override fun actionPerformed(e: AnActionEvent) = sessionControl.kick.fire(user.userId)
  }
