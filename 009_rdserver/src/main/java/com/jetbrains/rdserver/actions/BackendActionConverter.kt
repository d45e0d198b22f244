/*
 * Builds a registration model from the action's id and whether it is an ActionGroup, and returns
 * null when no id is found. Options declares no members.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.ActionRegistrationModel

internal class BackendActionConverter(private val session: ClientAppSession) {
  class Options

  fun createModel(action: AnAction, options: Options): ActionRegistrationModel? {
    val id = BackendActionIdProvider.getId(action, session) ?: return null
    return ActionRegistrationModel(id, action is ActionGroup)
  }
}
