/*
 * Tracks tool windows by client and id. createToolWindow registers one under the session's client
 * id until its lifetime ends. Every other lookup uses ClientId.current, so it only finds windows
 * of the client whose code is running. Showing, hiding and activating work by setting the state of
 * the window's model. getToolWindow and getHostToolWindow always return null.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

// The tool windows clients show for a project: each client has its own, found by the current client id
internal class BackendServerToolWindowManager(private val project: Project) : ToolWindowManagerImpl() {
  private val toolWindows = ConcurrentHashMap<Pair<ClientId, String>, Pair<BackendToolWindow, BeToolWindow>>()

  fun createToolWindow(id: String, session: ClientProjectSession, model: BeToolWindow, factory: ToolWindowFactory?, lifetime: Lifetime): BackendToolWindow {
    val toolWindow = BackendToolWindow(id, session, model, factory, lifetime)
    val key = session.clientId to id
    // Creating a window with the same client and id again replaces the earlier entry in the map.
    toolWindows[key] = toolWindow to model
    lifetime.onTermination { toolWindows.remove(key) }
    toolWindow.init()
    return toolWindow
  }

  private fun modelOf(id: String): BeToolWindow? = toolWindows[ClientId.current to id]?.second

  override fun getToolWindow(id: String?): ToolWindow? = null

  fun getBackendToolWindow(id: String): BackendToolWindow? = toolWindows[ClientId.current to id]?.first

  // Tool windows of the host's own frame; a backend has none
  fun getHostToolWindow(id: String): ToolWindowEx? = null

  fun isActiveToolWindow(id: String): Boolean = modelOf(id)?.state?.valueOrNull == BeToolWindowState.Active

  fun showToolWindow(id: String) {
    val model = modelOf(id) ?: return
    // An active window stays active, and only other states become Shown.
    if (model.state.valueOrNull != BeToolWindowState.Active) model.state.set(BeToolWindowState.Shown)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    // hideSide is ignored, and only the model state changes.
    modelOf(id)?.state?.set(BeToolWindowState.Hidden)
  }

  fun unregisterToolWindow(id: String) {
    toolWindows.remove(ClientId.current to id)
  }

  override fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val model = modelOf(id) ?: return
    // Content is created before the state becomes Active, and the runnable runs afterwards. When
    // no model is found, nothing runs, the runnable included.
    getBackendToolWindow(id)?.createContentIfNeeded()
    model.state.set(BeToolWindowState.Active)
    runnable?.run()
  }
}
