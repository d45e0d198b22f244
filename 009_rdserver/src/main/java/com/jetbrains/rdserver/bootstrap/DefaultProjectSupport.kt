/*
 * Sets the project as the session's default, and on termination clears it only if it is still that
 * same instance, so any later replacement is kept.
 */
package com.jetbrains.rdserver.bootstrap

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl

internal object DefaultProjectSupport {
  fun setUp(session: RemoteAppSessionImpl, lifetime: LifetimeDefinition, project: Project) {
    session.defaultProject = project
    lifetime.onTermination { if (session.defaultProject === project) session.defaultProject = null }
  }
}
