/*
 * Lets listeners act before a project session is set up, within the given lifetime.
 */
package com.jetbrains.rdserver.core

import com.jetbrains.rd.util.lifetime.Lifetime

interface RemoteClientSessionListener {
  fun beforeProjectSessionInitialized(lifetime: Lifetime, session: RemoteProjectSessionImpl)
}
