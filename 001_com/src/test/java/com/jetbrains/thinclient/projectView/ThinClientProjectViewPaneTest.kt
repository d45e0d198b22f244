package com.jetbrains.thinclient.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectView
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.RdProjectViewNode
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel
import com.jetbrains.codeWithMe.model.projectViewModel
import com.jetbrains.rd.platform.util.terminateProjectLifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.BeforeEach
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.event.ActionEvent
import java.awt.event.KeyEvent
import java.nio.file.Path
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.SwingUtilities

class ThinClientProjectViewPaneTest {
  private val appSession = object : ClientAppSession {
    override val isController: Boolean = false
    override val clientId: ClientId = ClientId("frontend")
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
  }
  private val lifetime = LifetimeDefinition()
  private val model = RdProjectViewPaneModel("remote", 1, "Remote", null, "RemotePopup", false).apply {
    nodes[1] = RdProjectViewNode(null, "src")
    nodes[2] = RdProjectViewNode(1, "Main.kt", defaultActionId = "OpenFile")
    nodes[3] = RdProjectViewNode(null, "docs")
  }
  private lateinit var project: Project
  private lateinit var pane: ThinClientProjectViewPane

  // The project is opened as the host does (its start-up activities run); then the backend gives it a pane model
  @BeforeEach
  fun openProject(@TempDir dir: Path) {
    ClientSessionsManager.registerAppSession(appSession)
    project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())!!
    project.frontendProjectSession.protocolModel.projectViewModel.panes.add(model)
    pane = ProjectView.getInstance(project).getProjectViewPaneById("remote") as ThinClientProjectViewPane
  }

  @AfterEach
  fun tearDown() {
    SwingUtilities.invokeAndWait { Disposer.dispose(pane) }
    lifetime.terminate()
    terminateProjectLifetime(project)
    ClientSessionsManager.unregisterAppSession(appSession)
  }

  private fun pressKey(tree: JTree, key: Int) {
    val actionKey = tree.getInputMap(JComponent.WHEN_FOCUSED).get(KeyStroke.getKeyStroke(key, 0))
    tree.actionMap.get(actionKey).actionPerformed(ActionEvent(tree, ActionEvent.ACTION_PERFORMED, null))
  }

  @Test
  fun enterOnASelectedNodeRunsItsDefaultActionOnTheBackend() {
    val triggered = mutableListOf<Int>()
    model.triggerDefaultAction.advise(lifetime) { triggered.add(it) }
    SwingUtilities.invokeAndWait {
      pane.createComponent()
      pane.select(2, false)
      assertEquals(2, (pane.tree.selectionPath!!.lastPathComponent as ThinClientProjectViewNode).id)
      pressKey(pane.tree, KeyEvent.VK_ENTER)
      pane.select(3, false)
      pressKey(pane.tree, KeyEvent.VK_ENTER)
    }
    assertEquals(listOf(2), triggered)
  }

  @Test
  fun escapeClearsTheCutMarker() {
    SwingUtilities.invokeAndWait {
      pane.createComponent()
      ThinClientCopyPasteProvider.cutMarker.add(3)
      pressKey(pane.tree, KeyEvent.VK_ESCAPE)
    }
    assertTrue(ThinClientCopyPasteProvider.cutMarker.isEmpty())
  }

  @Test
  fun updateFromRootShowsNewBackendNodesAndKeepsExpandedOnes() {
    SwingUtilities.invokeAndWait {
      pane.createComponent()
      pane.select(2, false)
      model.nodes[4] = RdProjectViewNode(1, "Util.kt")
      model.nodes.remove(3)
      pane.updateFromRoot()
      val tree = pane.tree
      assertEquals(listOf("src", "Main.kt", "Util.kt"), (0 until tree.rowCount).map { tree.getPathForRow(it).lastPathComponent.toString() })
    }
  }

  @Test
  fun selectionIsOfferedToActionsAndUnknownElementsAreRejected() {
    val offered = HashMap<String, Any?>()
    SwingUtilities.invokeAndWait {
      pane.createComponent()
      pane.select(3, false)
      pane.uiDataSnapshot(object : DataSink {
        override fun <T : Any> set(key: DataKey<T>, data: T?) {
          offered[key.name] = data
        }
      })
      assertTrue(pane.selectCB("not a node", null, false).isRejected)
    }
    assertEquals("docs", offered[PlatformCoreDataKeys.SELECTED_ITEM.name].toString())
    assertEquals(ThinClientCopyPasteProvider, offered[PlatformDataKeys.COPY_PROVIDER.name])
  }
}
