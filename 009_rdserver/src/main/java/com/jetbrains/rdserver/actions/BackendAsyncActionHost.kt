/*
 * Suspending handlers for async action requests. Children come back as registration models,
 * expanding and rearranging both give an expand response, and updating gives a presentation. Only
 * rearranging takes its own request type.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel

internal interface BackendAsyncActionHost {
  suspend fun getChildren(request: AsyncActionUpdateRequest): List<ActionRegistrationModel>
  suspend fun expandGroup(request: AsyncActionUpdateRequest): AsyncActionGroupExpandResponse
  suspend fun rearrangeActions(request: AsyncActionRearrangeRequest): AsyncActionGroupExpandResponse
  suspend fun updateAction(request: AsyncActionUpdateRequest): PresentationModel
}
