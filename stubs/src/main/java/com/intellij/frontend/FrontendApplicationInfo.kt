// Stand-in for the host platform: which kind of frontend the application runs as, kept in the application's user data.
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  class RemoteDev(val isLuxSupported: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  val frontendTypeDataKey: Key<FrontendType> = Key.create("platform.frontend.type")
}
