/*
 * Holds a listener, a lifetime definition and a project session, and passes the definition and
 * session to the listener's beforeProjectSessionInitialized hook when initialize is called.
 */
package com.jetbrains.rdserver.bootstrap

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl

internal class ProjectSessionInitializer(
  private val listener: RemoteClientSessionListener,
  private val definition: LifetimeDefinition,
  private val session: RemoteProjectSessionImpl,
) {
  public fun initialize() = listener.beforeProjectSessionInitialized(definition, session)
}
