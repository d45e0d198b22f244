/*
 * Gathers zipped logs on the client through the shared collect-logs base action and reports remote
 * log collection as always available. Its update step only restyles the action for the unattended
 * host menu label place, giving it the preview icon there.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.DumbAware
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.diagnostics.CollectZippedLogsWithRemoteActionBase
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.io.File

class ClientCollectZippedLogsWithRemoteAction : CollectZippedLogsWithRemoteActionBase(), DumbAware {

    /**
     * Update runs on the background thread, so it must not touch UI state directly.
     */
    override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

    override fun update(e: AnActionEvent) {
        // From any other place, the presentation stays as it is.
        if (e.place != UnattendedHostMenuLabelAction.ACTION_PLACE) return
        val presentation = e.presentation.clone().apply {
            icon = AllIcons.Actions.Preview
        }
        e.presentation.copyFrom(presentation)
    }

    /**
     * Passes both arguments on unchanged, including a null project.
     */
    override suspend fun collectLogs(project: Project?, collectClientLogs: Boolean): File? =
        collectLogsFromClient(project, collectClientLogs)

    /**
     * Ignores the project, so this is true even for null.
     */
    override fun canCollectRemoteLogs(project: Project?): Boolean = true
}
