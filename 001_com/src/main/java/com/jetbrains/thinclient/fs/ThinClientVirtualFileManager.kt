package com.jetbrains.thinclient.fs

/** Control switch read by the thin-client files; null is the normal state. */
object ThinClientVirtualFileManager {
  @Volatile private var controlToken: Any? = null

  @JvmStatic fun getControlToken(): Any? = controlToken
}
