/*
 * Builds the corner panes for each following state. The base class keeps a label in a left-aligned
 * flow panel exposed as the view, and subclasses fill the label from bundle keys and append
 * buttons that run callbacks given by the caller. Stopped panes remember the user last set, so
 * their resume button can pass that user on.
 */
package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.jetbrains.codeWithMe.model.RdUserModel
import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel

/** The small pane in the corner of a marked editor that tells the following state. */
abstract class StatePane {
  protected val label = JLabel()
  protected val panel = JPanel(FlowLayout(FlowLayout.LEFT, 4, 2)).apply { add(label) }

  val view: JComponent get() = panel

  protected fun showUser(key: String, user: RdUserModel?) {
    label.text = CodeWithMeCommonBundle.message(key, user?.name ?: "")
    // A null user gives an empty name argument and a null background, so the panel falls back to
    // its parent's colour.
    panel.background = user?.let { getBackgroundColor(it) }
  }

  protected fun addButton(key: String, action: () -> Unit): JButton =
    JButton(CodeWithMeCommonBundle.message(key)).also { button ->
      button.addActionListener { action() }
      // Buttons follow the label in the order they are added.
      panel.add(button)
    }
}

class FollowingPane(onStop: () -> Unit) : StatePane() {
  init {
    addButton("state.stop", onStop)
  }

  fun setUser(user: RdUserModel?) = showUser("state.following", user)
}

class FullSyncPane(onStop: () -> Unit) : StatePane() {
  init {
    label.text = CodeWithMeCommonBundle.message("state.full.sync")
    addButton("state.stop", onStop)
  }
}

class FollowedByPane : StatePane() {
  fun setFollowers(followers: List<RdUserModel>) {
    // Names are joined with a comma and a space; an empty list fills the placeholder with an empty
    // string.
    label.text = CodeWithMeCommonBundle.message("state.followed.by", followers.joinToString { it.name })
  }
}

/** A pane of a paused state with a button that resumes it for the user last shown. */
abstract class StoppedPane(key: String, private val stoppedKey: String, onResume: (RdUserModel) -> Unit) : StatePane() {
  private var user: RdUserModel? = null

  init {
    // The user is read at click time, so clicking before any setUser call or after setUser(null)
    // does nothing.
    addButton(key) { user?.let(onResume) }
  }

  fun setUser(user: RdUserModel?) {
    this.user = user
    showUser(stoppedKey, user)
  }
}

class FollowingStoppedPane(onResume: (RdUserModel) -> Unit) : StoppedPane("state.resume", "state.following.stopped", onResume)

class FullSyncStoppedPane(onResume: (RdUserModel) -> Unit) : StoppedPane("state.resume", "state.full.sync.stopped", onResume)
