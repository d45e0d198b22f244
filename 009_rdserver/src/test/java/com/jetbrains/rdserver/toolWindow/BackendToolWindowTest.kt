package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.ui.content.Content
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowPosition
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import javax.swing.JLabel

class BackendToolWindowTest {
  @Test
  fun clientToolWindowIsFilledByItsFactoryAndFollowsShowAndHide(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())!!
    val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(Protocol("toolWindow"), ClientId("toolWindow"), isController = true), project)
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val factory = object : ToolWindowFactory {
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindowEx) {
        toolWindow.contentManager.addContent(Content(JLabel("problems"), "Problems"))
      }
    }
    val model = BeToolWindow(BeLabel("Problems View"), BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false)
    val lifetime = LifetimeDefinition()
    val toolWindow = manager.createToolWindow("Problems", session, model, factory, lifetime)

    assertEquals(ToolWindowAnchor.BOTTOM, toolWindow.anchor)
    assertEquals("Problems View", toolWindow.stripeTitle)
    assertFalse(toolWindow.isVisible)
    toolWindow.show(null)
    assertEquals(BeToolWindowState.Shown, model.state.valueOrNull)
    assertTrue(toolWindow.isVisible)
    assertEquals("Problems", toolWindow.title)
    toolWindow.hide(null)
    assertFalse(toolWindow.isVisible)
    lifetime.terminate()
  }

  @Test
  fun eachGuestHasItsOwnToolWindowAndItsFactoryRunsUnderItsId(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())!!
    val manager = ToolWindowManager.getInstance(project) as BackendServerToolWindowManager
    val createdFor = mutableListOf<ClientId>()
    val factory = object : ToolWindowFactory {
      override fun createToolWindowContent(project: Project, toolWindow: ToolWindowEx) {
        createdFor += ClientId.current
      }
    }
    val lifetime = LifetimeDefinition()
    val (first, second) = listOf("guest-1", "guest-2").map { id ->
      val session = RemoteProjectSessionImpl(RemoteAppSessionImpl(Protocol(id), ClientId(id), isController = false), project)
      manager.createToolWindow("Run", session, BeToolWindow(BeLabel("Run"), BeToolWindowPosition.Bottom, canCloseContents = true, sideTool = false), factory, lifetime)
    }

    ClientId.withClientId(ClientId("guest-1")) {
      assertSame(first, manager.getBackendToolWindow("Run"))
      manager.activateToolWindow("Run", null, true)
    }
    assertTrue(first.isVisible)
    assertFalse(second.isVisible)
    assertEquals(listOf(ClientId("guest-1")), createdFor)
    assertSame(second, ClientId.withClientId(ClientId("guest-2")) { manager.getBackendToolWindow("Run") })
    lifetime.terminate()
  }
}
