package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.util.Key

/** The unattended host's label in the control-centre menu; the actions of that menu are updated for its place. */
class UnattendedHostMenuLabelAction : AnAction() {
  override fun actionPerformed(e: AnActionEvent) = Unit

  companion object {
    const val ACTION_PLACE: String = "UnattendedHostMenuLabel"

    /** The status the label shows, kept in the action's presentation. */
    @JvmField
    val STATUS_KEY: Key<StatusLabelUpdate> = Key.create("UnattendedHostMenuLabel.status")
  }
}
