// Stand-in for the host platform: the processor of external command lines.
package com.intellij.ide

import com.intellij.openapi.application.CliResult
import java.util.concurrent.CompletableFuture

class CommandLineProcessorResult(val project: Any?, val future: CompletableFuture<CliResult>)

object CommandLineProcessor {
  /** The command lines processed so far, in order. */
  @JvmStatic val processed: MutableList<Pair<List<String>, String?>> = java.util.Collections.synchronizedList(mutableListOf())

  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    processed.add(args to currentDirectory)
    return CommandLineProcessorResult(null, CompletableFuture.completedFuture(CliResult(0, null)))
  }
}
