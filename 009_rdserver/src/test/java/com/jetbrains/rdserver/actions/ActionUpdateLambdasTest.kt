/*
 * Checks that each action-update lambda forwards its request to a BackendAsyncActionHost and
 * returns what the host gives back. A stub host answers every call with a model built from the
 * request and records the request in asked. The test can therefore check both each result and the
 * order of the four calls.
 */
package com.jetbrains.rdserver.actions

import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionGroupExpandResponse
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.PresentationModel
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ActionUpdateLambdasTest {
  /**
   * Holds the requests in the order the stub host received them, shared by all four stub methods.
   */
  private val asked = ArrayList<Any>()

  private val host = object : BackendAsyncActionHost {
    override suspend fun getChildren(request: AsyncActionUpdateRequest) =
      listOf(ActionRegistrationModel(request.actionId + ".child", false)).also { asked += request }

    override suspend fun expandGroup(request: AsyncActionUpdateRequest) =
      AsyncActionGroupExpandResponse(listOf(ActionIdAndPresentationModel(request.actionId, PresentationModel("Group", null, true, true))), emptyList(), emptyList())
        .also { asked += request }

    override suspend fun rearrangeActions(request: AsyncActionRearrangeRequest) =
      AsyncActionGroupExpandResponse(emptyList(), emptyList(), emptyList()).also { asked += request }

    override suspend fun updateAction(request: AsyncActionUpdateRequest) =
      PresentationModel(request.actionId, null, false, true).also { asked += request }
  }

  @Test
  fun eachLambdaPassesItsRequestToTheHost() = runBlocking {
    val request = AsyncActionUpdateRequest("EditorPopupMenu", "popup")
    val rearrange = AsyncActionRearrangeRequest("MainMenu", "menu", listOf("a", "b"))
    assertEquals("EditorPopupMenu.child", ChildrenLambda(host, request)().single().id)
    assertEquals("Group", ExpandLambda(host, request)().presentations.single().presentation.text)
    assertEquals(emptyList<Any>(), RearrangeLambda(host, rearrange)().presentations)
    assertEquals(false, UpdateLambda(host, request)().enabled)
    // There is one entry per call, in call order, and the rearrange request is third because
    // RearrangeLambda is invoked third.
    assertEquals(listOf(request, request, rearrange, request), asked)
  }
}
