// Stand-in for the host platform: the processor of external command lines.
package com.intellij.ide

import com.intellij.openapi.application.CliResult
import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.CompletableFuture

class CommandLineProcessorResult(val project: Any?, val future: CompletableFuture<CliResult>)

object CommandLineProcessor {
  /** The command lines processed so far with their answers, in order. */
  @JvmStatic val processed: MutableList<Pair<List<String>, CliResult>> = java.util.Collections.synchronizedList(mutableListOf())

  /** Opens the folder that the first argument names (options aside) as a project; a path that does not exist is an error. */
  @JvmStatic
  fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CommandLineProcessorResult {
    val path = args.firstOrNull { !it.startsWith("-") }?.let { Path.of(currentDirectory ?: "").resolve(it) }
    val project = path?.takeIf { Files.exists(it) }?.let { ProjectManager.getInstance().loadAndOpenProject(it.toString()) }
    val result = if (path == null || Files.exists(path)) CliResult.OK else CliResult(1, "Cannot find file '$path'")
    processed.add(args to result)
    return CommandLineProcessorResult(project, CompletableFuture.completedFuture(result))
  }
}
