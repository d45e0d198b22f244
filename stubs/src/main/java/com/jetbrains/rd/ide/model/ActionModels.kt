// Stand-in for the host platform: rd models of remote action updates.
package com.jetbrains.rd.ide.model

data class PresentationModel(val text: String?, val description: String?, val enabled: Boolean, val visible: Boolean)

data class ActionRegistrationModel(val id: String, val isGroup: Boolean)

data class ActionIdAndPresentationModel(val id: String, val presentation: PresentationModel)

data class GroupIdAndChildrenModel(val id: String, val children: List<ActionRegistrationModel>)

data class AsyncActionUpdateRequest(val actionId: String, val place: String)

data class AsyncActionRearrangeRequest(val groupId: String, val place: String, val childrenIds: List<String>)

data class AsyncActionGroupExpandResponse(
  val presentations: List<ActionIdAndPresentationModel>,
  val children: List<GroupIdAndChildrenModel>,
  val inlineActions: List<GroupIdAndChildrenModel>,
)
