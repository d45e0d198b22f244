/*
 * Reacts to creation of the default project by handing it, with the session and lifetime kept
 * since construction, to DefaultProjectSupport.setUp.
 */
package com.jetbrains.rdserver.bootstrap

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.DefaultProjectListener
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl

/**
 * The internal constructor means only this module can create the watcher.
 */
public class DefaultProjectWatcher internal constructor(
    private val session: RemoteAppSessionImpl,
    private val lifetime: LifetimeDefinition
) : DefaultProjectListener {

    override fun defaultProjectImplCreated(defaultProject: Project) {
        DefaultProjectSupport.setUp(session, lifetime, defaultProject)
    }

}
