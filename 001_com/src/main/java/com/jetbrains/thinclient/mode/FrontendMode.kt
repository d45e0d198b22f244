package com.jetbrains.thinclient.mode

object FrontendMode {
  /** True when the frontend runs without a remote backend (set by the connection). */
  @Volatile var local: Boolean = true

  @JvmStatic fun isLocal(): Boolean = local
}
