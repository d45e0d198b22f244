// Stand-in for the host platform: remembers the arguments a restart passes to the application.
package com.intellij.util

object Restarter {
  @Volatile var mainAppArgs: List<String> = emptyList()
    private set

  @JvmStatic fun setMainAppArgs(args: List<String>) {
    mainAppArgs = args.toList()
  }
}
