/*
 * Builds menu actions about one user. Each action's text is a bundle message with the user's name
 * as its argument, and performing it runs one UserManager call. createActionGroup instead wraps
 * the manager's own actions for the user in a group titled with the name, and startFullSync chains
 * two manager calls.
 */
package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.jetbrains.codeWithMe.model.RdUserModel

private class UserAction(key: String, user: RdUserModel, private val perform: () -> Unit) :
  AnAction(CodeWithMeCommonBundle.message(key, user.name)) {
  override fun actionPerformed(e: AnActionEvent) = perform()
}

fun createJumpToAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.jump.to", user) { userManager.jumpTo(user) }

fun createFollowAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.follow", user) { userManager.startFollowing(user) }

/**
 * The user only supplies the text; stopping takes no user.
 */
fun createStopFollowingAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.stop.following", user) { userManager.stopFollowingOrSync() }

fun createFullSyncAction(userManager: UserManager, user: RdUserModel): AnAction =
  UserAction("action.full.sync", user) { userManager.startFullSync(user) }

fun createActionGroup(userManager: UserManager, user: RdUserModel): ActionGroup =
  DefaultActionGroup(user.name, userManager.createUserActions(user))

/** Full sync: the local user follows [user] and asks [user] to follow back. */
fun UserManager.startFullSync(user: RdUserModel) {
  // Following starts locally before the follow-back request is sent.
  startFollowing(user)
  requestFollowing(user, true)
}
