// Stand-in for the host platform: the result of a command line.
package com.intellij.openapi.application

data class CliResult(val exitCode: Int, val message: String?) {
  companion object {
    @JvmField val OK = CliResult(0, null)
  }
}
