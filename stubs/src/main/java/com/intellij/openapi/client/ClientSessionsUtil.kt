// Stand-in for the host platform: lookups of client sessions.
package com.intellij.openapi.client

import com.intellij.openapi.application.Application

object ClientSessionsUtil {
  @JvmStatic fun getCurrentSession(application: Application): ClientAppSession = application.currentSession
}
