package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

data class RdProjectViewNode(
  val parentId: Int?,
  val name: String,
  val dndTargetType: RdDndTargetType? = null,
  val defaultActionId: String? = null,
  val fileId: RdFileId? = null,
)

class RdProjectViewPaneModel(
  val id: String,
  val weight: Int,
  val name: String,
  val icon: IconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  val nodes: ViewableMap<Int, RdProjectViewNode> = ViewableMap()
  val triggerDefaultAction: Signal<Int> = Signal()
  val runDndAction: Signal<AbstractRdProjectViewDndAction> = Signal()
}

/** The project view panes a project shows and the file system their nodes' files are read from. */
class RdProjectViewModel {
  val panes: ViewableList<RdProjectViewPaneModel> = ViewableList()
  val fileSystem: RdFileSystemModel = RdFileSystemModel()
}

private val projectViewModels = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Solution, RdProjectViewModel>())

val Solution.projectViewModel: RdProjectViewModel
  get() = projectViewModels.getOrPut(this) { RdProjectViewModel() }

abstract class AbstractRdProjectViewDndAction {
  abstract val actionType: RdDndActionType
  abstract val orderType: RdDndOrderType
}

data class DndFileFromBackendToClientFs(
  val ids: List<Int>,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

data class DndItemsInsideSelf(
  val ids: List<Int>,
  val targetId: Int,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

data class DndFileFromClientFsToBackend(
  val files: List<RemoteFileAddress>,
  val targetId: Int,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()
