/*
 * Works out how the local user relates to others in a shared session (following a lead, in full
 * sync, followed by others, or briefly stopped) and marks the tool window or editor tab area that
 * state concerns. Nothing is wired up until at least one other user is present. After that,
 * changes to the lead or followers recompute the state through checkState. Any state other than
 * NONE turns on a 200 ms poll that picks the component to mark, and statePaneController.start runs
 * on that component for as long as the state and component stay unchanged.
 */
package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.users.CWMUserFocusHost
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.fileEditor.impl.FileEditorManagerImpl
import com.intellij.openapi.project.Project
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ComponentUtil
import com.intellij.ui.tabs.impl.JBEditorTabs
import com.intellij.ui.tabs.impl.JBTabsImpl
import com.intellij.util.ui.JBUI
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.focus.UserFocusManager
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseWithPrev
import javax.swing.JComponent
import javax.swing.Timer
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

@Service(Service.Level.PROJECT)
class CodeWithMeEditorMarkService(project: Project) {
  private val userFocusManager: UserFocusManager = UserFocusManager.getInstance(project)
  private val toolWindowManager: ToolWindowManager = ToolWindowManager.getInstance(project)
  private val userManager: UserManager = UserManager.getInstance(project)
  private val cwmUserFocusHost: CWMUserFocusHost = CWMUserFocusHost.getInstance(project)
  /**
   * The cast to the implementation class is what gives access to splitters, used below for the tab
   * border thickness.
   */
  private val fileEditorManager: FileEditorManagerImpl = FileEditorManager.getInstance(project) as FileEditorManagerImpl

  /**
   * Written only by checkState and by the lead-change handler, which sets the two stopped states.
   */
  private val state = Property(State.NONE)
  private val active = Property(false)
  private var activeComponentUpdater: Timer? = null
  /**
   * Filled by the poll in checkMarkedComponent and reset to null when the active lifetime ends.
   */
  private val markedComponent = Property<JComponent?>(null)

  private val statePaneController: StatePaneController

  init {
    val start = Property(false)
    val lifetime = project.lifetime
    userManager.users.advise(lifetime) {
      start.set(!userManager.users.isEmpty())
    }
    // Holds the previous lead only while a stopped state is shown, and null otherwise.
    val userForResume = Property<RdUserModel?>(null)
    // The thickness supplier uses the border thickness of the current window's tabs when they are
    // JBTabsImpl, and one scaled pixel otherwise.
    statePaneController = StatePaneController(userManager, state, {
      val tabs = fileEditorManager.splitters.currentWindow?.tabbedPane?.tabs
      if (tabs is JBTabsImpl) tabs.borderThickness else JBUI.scale(1)
    }, userForResume)

    // Each time start turns true, a fresh lifetime is opened, and it ends once the user list
    // becomes empty.
    start.view(lifetime) { lifetime, started ->
      if (!started) return@view
      userManager.followers.advise(lifetime) { checkState() }

      // Each lead change calls next(), which ends the previous definition, so any pending stopped
      // window is closed and its cleanup runs.
      val leadSLT = SequentialLifetimes(lifetime)
      userManager.lead.adviseWithPrev(lifetime) { prev, curr ->
        val definition = leadSLT.next()
        val prevLead = prev.asNullable
        // the lead has stopped being followed while still connected: show the paused state for a while
        if (curr == null && prevLead != null && userManager.users.contains(prevLead)) {
          // Without a marked component there is nothing to show the pause on, so control falls
          // through to checkState(true).
          val component = markedComponent.value
          if (component != null) {
            // The state is FULL_SYNC_STOPPED if the previous lead still follows us, and
            // FOLLOWING_STOPPED otherwise.
            if (userManager.followers.contains(prevLead)) {
              state.set(State.FULL_SYNC_STOPPED)
            } else {
              state.set(State.FOLLOWING_STOPPED)
            }
            userForResume.set(prevLead)
            // After 5000 ms the window ends. Ending it stops the timer, so the timer does not fire
            // again.
            val timer = Timer(5000) { leadSLT.terminateCurrent() }
            val ancestorListener = object : AncestorListener {
              override fun ancestorAdded(event: AncestorEvent?) {}

              // Removing the marked component from the hierarchy ends the pause early.
              override fun ancestorRemoved(event: AncestorEvent?) {
                leadSLT.terminateCurrent()
              }

              override fun ancestorMoved(event: AncestorEvent?) {}
            }
            component.addAncestorListener(ancestorListener)
            // checkState(true) is needed here because checkState without clear leaves a stopped
            // state in place.
            definition.onTermination {
              component.removeAncestorListener(ancestorListener)
              timer.stop()
              checkState(true)
              userForResume.set(null)
            }
            statePaneController.start(component, definition)
            timer.start()
            // If the previous lead disconnects, the pause also ends.
            userManager.users.adviseAddRemove(definition) { addRemove, _, user ->
              if (addRemove == AddRemove.Remove && user == prevLead) {
                leadSLT.terminateCurrent()
              }
            }
            return@adviseWithPrev
          }
        }
        checkState(true)
      }

      active.view(lifetime) { activeLT, value ->
        if (value) {
          // Polls every 200 ms so the mark follows tool window and editor focus changes.
          activeComponentUpdater = Timer(200) {
            checkMarkedComponent()
            activeComponentUpdater?.start()
          }
          activeComponentUpdater?.start()
          // Clearing markedComponent ends every pane lifetime nested under the component.
          activeLT.onTerminationIfAlive {
            activeComponentUpdater?.stop()
            activeComponentUpdater = null
            markedComponent.set(null)
          }
        }
        markedComponent.view(activeLT) { compLT, comp ->
          if (comp != null) {
            state.view(compLT) { slt, st ->
              when (st) {
                // Stopped states are left out here because the lead-change handler starts the pane
                // for them itself.
                State.FULL_SYNC, State.FOLLOWING, State.FOLLOWED_BY -> statePaneController.start(comp, slt)
                else -> {}
              }
            }
          }
        }
      }
    }
  }

  private fun checkMarkedComponent() {
    // A tool window takes precedence. The editor tab area is used only when no tool window
    // applies.
    markedComponent.set(getToolWindowComponent() ?: getEditorComponent())
  }

  private fun getEditorComponent(): JComponent? {
    val selectedEditor = fileEditorManager.selectedEditor as? TextEditor
    val currentEditor = selectedEditor?.editor
    val activeEditor: Editor? =
      when {
        // When followed or stopped, the locally selected text editor is used as is.
        isSelectedEditorActive() -> {
          currentEditor
        }
        // When following, the selected editor is used if it is the lead's. Otherwise the first
        // open text editor belonging to the lead is used, or null if there is none.
        currentEditor != null && cwmUserFocusHost.isLeadEditor(currentEditor) -> {
          currentEditor
        }
        currentEditor != null -> {
          val editors = fileEditorManager.allEditors
            .filterIsInstance<TextEditor>()
            .map { editor -> editor.editor }
            .filter { editor -> cwmUserFocusHost.isLeadEditor(editor) }
            .firstOrNull()
          editors
        }
        else -> null
      }
    if (activeEditor == null)
      return null
    if (activeEditor !is EditorEx)
      return null
    // Returns the parent of the JBEditorTabs around the editor's scroll pane, so the mark covers
    // the whole tab area.
    return ComponentUtil.getParentOfType(JBEditorTabs::class.java as Class<out JBEditorTabs?>,
                                         activeEditor.scrollPane)?.parent as? JComponent
  }

  private fun isSelectedEditorActive(): Boolean {
    return when (state.value) {
      State.FOLLOWED_BY -> true
      State.FOLLOWING_STOPPED -> true
      State.FULL_SYNC_STOPPED -> true
      else -> false
    }
  }

  private fun getToolWindowComponent(): JComponent? {
    // FOLLOWING and FULL_SYNC mark the lead's active tool window, while the other active states
    // mark the local one.
    val toolWindowId = when (state.value) {
      State.FULL_SYNC -> cwmUserFocusHost.leadActiveToolWindowId
      State.FOLLOWING -> cwmUserFocusHost.leadActiveToolWindowId
      State.FOLLOWED_BY -> userFocusManager.currentActiveToolWindowId
      State.FOLLOWING_STOPPED -> userFocusManager.currentActiveToolWindowId
      State.FULL_SYNC_STOPPED -> userFocusManager.currentActiveToolWindowId
      else -> null
    }

    if (toolWindowId == null)
      return null

    val toolWindow = toolWindowManager.getToolWindow(toolWindowId) ?: return null
    // A hidden tool window is opened only when following or in full sync. The decorator is
    // returned either way.
    if (!toolWindow.isVisible) {
      if (state.value == State.FOLLOWING) {
        CodeWithMeToolWindowCookie.autoOpen {
          toolWindow.show()
        }
      }
      if (state.value == State.FULL_SYNC) {
        CodeWithMeToolWindowCookie.autoOpen {
          toolWindow.show()
        }
      }
    }
    val component = toolWindow.component.parent as? InternalDecoratorImpl
    return component as? JComponent
  }

  private fun checkState(clear: Boolean = false) {
    val currentState = state.value
    // Without clear, a stopped state is kept so that follower changes do not cut the pause short.
    if (!clear && (currentState == State.FOLLOWING_STOPPED || currentState == State.FULL_SYNC_STOPPED))
      return

    if (userManager.users.size <= 0)
      this.state.set(State.NONE)
    else {
      val lead = userManager.lead.value
      // A present lead takes precedence over followers. For example, with a lead and two followers
      // the state is FOLLOWING or FULL_SYNC, not FOLLOWED_BY.
      if (lead != null) {
        val newState =
          if (userManager.isFullSyncWith(lead)) {
            State.FULL_SYNC
          } else {
            State.FOLLOWING
          }
        this.state.set(newState)
      } else {
        this.state.set(if (userManager.followers.isEmpty()) State.NONE else State.FOLLOWED_BY)
      }
    }
    // Turning active on or off starts or stops the polling and marking.
    active.set(this.state.value != State.NONE)
  }

  companion object {
    fun getInstance(project: Project): CodeWithMeEditorMarkService = project.service()
  }
}
