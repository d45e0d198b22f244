// Stand-in for the host platform: an application starter run in a coroutine.
package com.intellij.openapi.application

abstract class ModernApplicationStarter : ApplicationStarter {
  override val isHeadless: Boolean get() = true
  override fun premain(args: List<String>) {}
  abstract suspend fun start(args: List<String>)
  override fun canProcessExternalCommandLine(): Boolean = false
}
