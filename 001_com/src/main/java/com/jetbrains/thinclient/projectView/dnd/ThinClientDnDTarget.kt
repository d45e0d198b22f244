/*
 * Accepts drops onto thin client project view nodes and forwards them to the backend as
 * drag-and-drop actions. getSource narrows a dragged object to either project view items or a
 * native drop carrying a file list, and getTarget takes the node at the end of the closest tree
 * path. execute then builds the matching backend action and schedules it through the pane. A drop
 * on a node with no id, or a file drop whose list cannot be read or is empty, ends without any
 * backend call.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) :
  DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {
  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTarget(pathToClosest: TreePath): ThinClientProjectViewNode? =
    pathToClosest.lastPathComponent as? ThinClientProjectViewNode

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // A node with no descriptor, or a descriptor with no target type, falls back to Default.
    val descriptor = target.descriptor ?: return RdDndTargetType.Default
    return descriptor.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(source: ThinClientDndAttachedObject,
                       target: ThinClientProjectViewNode,
                       orderType: RdDndOrderType,
                       actionType: RdDndActionType) {
    // A target with no id ends the drop here, before either branch sends anything.
    val targetId = target.id ?: return

    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        // Items dragged within the project view are sent by their ids together with the target id,
        // action and order.
        val dndAction = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(dndAction, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val data = source.filesTransferable
        // Pass the dropped local file paths to the backend as remote file addresses.
        if (data == null || !data.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
          return
        }
        // Either caught failure leaves this null, which the List check below turns into a silent
        // return.
        var filesExtracted: Any? = null
        try {
          filesExtracted = data.getTransferData(DataFlavor.javaFileListFlavor)
        }
        catch (e: UnsupportedFlavorException) {
          // It's okay if the transfer data is not supported by the flavor.
        }
        catch (e: IOException) {
          // It's okay. Nothing to do.
        }
        if (filesExtracted !is List<*>) return
        val filesToCopy = filesExtracted.map {
          // Each element is cast to File, which throws if it is not one, and its absolute path
          // becomes a remote file address.
          toRemoteFileAddress((it as File).absolutePath)
        }

        if (filesToCopy.isEmpty()) return
        val dndAction = DndFileFromClientFsToBackend(filesToCopy, targetId, actionType, orderType)
        scheduleRunDndActionOnBackend(dndAction, pane)
      }
    }
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    return when {
      obj is ThinClientDndAttachedObject -> obj
      // A native drop qualifies only if it offers the Java file list flavor; any other object
      // yields null and is not used as a source.
      obj is DnDNativeTarget.EventInfo && obj.isFileFromLocalFileSystem() -> ThinClientDndAttachedObject.LocalFiles(
        obj.transferable)
      else -> null
    }
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem() = transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
}
