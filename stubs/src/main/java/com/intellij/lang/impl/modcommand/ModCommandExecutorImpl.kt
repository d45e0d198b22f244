// Stand-in for the host platform: the command executor; records what it executed (messages are the visible result here).
package com.intellij.lang.impl.modcommand

import com.intellij.modcommand.ActionContext
import com.intellij.modcommand.ModCommand
import com.intellij.modcommand.ModCommandExecutor
import com.intellij.modcommand.ModCompositeCommand
import com.intellij.modcommand.ModDisplayMessage
import com.intellij.openapi.editor.Editor

/**
 * Unlike the platform's executor, this stub applies no command: both methods only record it, and a
 * batch result reflects only error messages, composites included.
 */
open class ModCommandExecutorImpl : ModCommandExecutor {
  val executed: MutableList<ModCommand> = java.util.Collections.synchronizedList(ArrayList())

  override fun executeInteractively(context: ActionContext, command: ModCommand, editor: Editor?) {
    executed.add(command)
  }

  override fun executeInBatch(context: ActionContext, command: ModCommand): ModCommandExecutor.BatchExecutionResult {
    executed.add(command)
    return resultOf(command)
  }

  private fun resultOf(command: ModCommand): ModCommandExecutor.BatchExecutionResult = when (command) {
    is ModDisplayMessage ->
      if (command.kind == ModDisplayMessage.MessageKind.ERROR) ModCommandExecutor.Error(command.messageText) else ModCommandExecutor.Result.SUCCESS
    is ModCompositeCommand -> command.commands().map(::resultOf).firstOrNull { it is ModCommandExecutor.Error } ?: ModCommandExecutor.Result.SUCCESS
    else -> ModCommandExecutor.Result.SUCCESS
  }
}
