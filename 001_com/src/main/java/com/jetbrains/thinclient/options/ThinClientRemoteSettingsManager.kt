package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import javax.swing.JComponent

/**
 * Remote settings of a client session. Its nested lifetimes end when the session disposes it.
 * Keeps, per project, the few remote components most recently shown, so older ones can be released.
 */
class ThinClientRemoteSettingsManager : Disposable {
    companion object {
        private const val DIRECT_TRANSFER_COMPONENTS_CACHE_SIZE = 5

        fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.service()
    }

    private val directTransferComponentsCaches = HashMap<Project?, FixedSizeFifoDeque>()

    fun getDirectTransferComponentsCache(project: Project?): FixedSizeFifoDeque = synchronized(directTransferComponentsCaches) {
        directTransferComponentsCaches.getOrPut(project) { FixedSizeFifoDeque(DIRECT_TRANSFER_COMPONENTS_CACHE_SIZE) }
    }

    override fun dispose() {
        synchronized(directTransferComponentsCaches) { directTransferComponentsCaches.clear() }
    }

    /**
     * Components in the order they were last put, the newest first.
     * Once more than [maxSize] are kept, the oldest one is dropped and its release action runs.
     */
    class FixedSizeFifoDeque(private val maxSize: Int) {
        private val entries = ArrayDeque<Pair<JComponent, () -> Unit>>()

        fun putAsFirst(component: JComponent, onRelease: () -> Unit) {
            entries.removeAll { it.first === component }
            entries.addFirst(component to onRelease)
            while (entries.size > maxSize) entries.removeLast().second()
        }

        fun remove(component: JComponent) {
            entries.removeAll { it.first === component }
        }

        fun contains(component: JComponent): Boolean = entries.any { it.first === component }
    }
}
