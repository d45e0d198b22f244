// Stand-in for the host platform: an application starter run in a coroutine.
package com.intellij.openapi.application

abstract class ModernApplicationStarter {
  open val isHeadless: Boolean get() = true
  open fun premain(args: List<String>) {}
  abstract suspend fun start(args: List<String>)
  open fun canProcessExternalCommandLine(): Boolean = false
}
