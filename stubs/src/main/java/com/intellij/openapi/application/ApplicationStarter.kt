// Stand-in for the host platform: a command-line starter of the application, registered in a descriptor as `appStarter` under its command name.
package com.intellij.openapi.application

interface ApplicationStarter {
  val commandName: String? get() = null
  val requiredModality: Int get() = NOT_IN_EDT
  val isHeadless: Boolean get() = true
  fun premain(args: List<String>) {}
  fun main(args: List<String>) {}
  fun canProcessExternalCommandLine(): Boolean = false
  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("${javaClass.name} does not process external command lines")

  companion object {
    const val NOT_IN_EDT: Int = 0
    const val ANY_MODALITY: Int = 1
    const val NON_MODAL: Int = 2
  }
}
