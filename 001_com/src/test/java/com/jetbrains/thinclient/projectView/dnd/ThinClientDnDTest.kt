package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.ide.model.RemoteFileAddress
import com.jetbrains.rd.ide.model.SplitIde
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPaneBinding
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.io.File
import javax.swing.SwingUtilities

class ThinClientDnDTest {
  private val project = object : Project {
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }
  private val lifetime = LifetimeDefinition()
  private val model = RdProjectViewPaneModel("remote", 1, "Remote", null, "RemotePopup", true).apply {
    nodes[1] = RdProjectViewNode(null, "src", RdDndTargetType.Default)
    nodes[2] = RdProjectViewNode(null, "docs", RdDndTargetType.Ordered)
  }
  private val pane = ThinClientProjectViewPane(ThinClientProjectViewPaneBinding(project, model, lifetime, null))
  private val sent = mutableListOf<AbstractRdProjectViewDndAction>()

  @AfterEach
  fun tearDown() {
    SwingUtilities.invokeAndWait { Disposer.dispose(pane) }
    lifetime.terminate()
  }

  private fun drop(attachedObject: Any, action: DnDAction, row: Int, below: Boolean) {
    model.runDndAction.advise(lifetime) { sent.add(it) }
    SwingUtilities.invokeAndWait {
      pane.createComponent()
      val bounds = pane.tree.getRowBounds(row)
      val event = object : DnDEvent {
        override val attachedObject = attachedObject
        override val action = action
        override val point = Point(bounds.x + 1, if (below) bounds.y + bounds.height - 1 else bounds.y + 1)
      }
      ThinClientDnDTarget(pane).drop(event)
    }
  }

  @Test
  fun itemsDroppedOnANodeAreMovedOnTheBackend() {
    drop(ThinClientDndAttachedObject.ProjectViewItems("docs", listOf(2)), DnDAction.MOVE, 0, true)
    assertEquals(listOf(DndItemsInsideSelf(listOf(2), 1, RdDndActionType.Move, RdDndOrderType.None)), sent)
  }

  @Test
  fun localFilesDroppedBelowAnOrderedNodeAreCopiedToTheBackendAfterIt() {
    val files = object : Transferable {
      override fun getTransferDataFlavors() = arrayOf(DataFlavor.javaFileListFlavor)
      override fun isDataFlavorSupported(flavor: DataFlavor) = flavor == DataFlavor.javaFileListFlavor
      override fun getTransferData(flavor: DataFlavor): Any = listOf(File("/tmp/a.txt"))
    }
    drop(DnDNativeTarget.EventInfo(files), DnDAction.COPY, 1, true)
    assertEquals(listOf(DndFileFromClientFsToBackend(listOf(RemoteFileAddress("/tmp/a.txt", SplitIde.Client)), 2,
                                                     RdDndActionType.Copy, RdDndOrderType.After)), sent)
  }
}
