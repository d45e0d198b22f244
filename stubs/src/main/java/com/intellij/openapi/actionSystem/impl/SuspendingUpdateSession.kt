// Stand-in for the host platform: an action update session that caches presentations and children by key.
package com.intellij.openapi.actionSystem.impl

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation

interface SuspendingUpdateSession {
  fun visitCaches(visitor: (AnAction, String, Any) -> Unit)
  suspend fun presentationSuspend(action: AnAction): Presentation
}
