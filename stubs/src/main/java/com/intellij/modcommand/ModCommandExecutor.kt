// Stand-in for the host platform: executes intention commands.
package com.intellij.modcommand

import com.intellij.openapi.editor.Editor

interface ModCommandExecutor {
  fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?)

  fun executeInBatch(context: ActionContext, command: ModCommand): BatchExecutionResult

  interface BatchExecutionResult {
    val message: String?
  }

  enum class Result(override val message: String?) : BatchExecutionResult { SUCCESS(null), NOTHING(null), ABORT(null) }

  class Error(override val message: String) : BatchExecutionResult
}
