// Stand-in for the host platform: the commands an intention may return, and the context it runs in.
package com.intellij.modcommand

import com.intellij.openapi.project.Project

/**
 * This stub's ActionContext holds only a project; the platform's also carries the file, caret
 * offset, selection and element.
 */
class ActionContext(val project: Project?)

sealed interface ModCommand {
  companion object {
    @JvmStatic fun error(message: String): ModCommand = ModDisplayMessage(message, ModDisplayMessage.MessageKind.ERROR)
    @JvmStatic fun nop(): ModCommand = ModNothing.NOTHING
  }
}

class ModCompositeCommand(private val commands: List<ModCommand>) : ModCommand {
  fun commands(): List<ModCommand> = commands
}
class ModOpenUrl(val url: String) : ModCommand
class ModCopyToClipboard(val content: String) : ModCommand
class ModCreateFile(val path: String, val content: String) : ModCommand
class ModDeleteFile(val path: String) : ModCommand
class ModStartTemplate(val fileName: String) : ModCommand
class ModUpdateFileText(val fileName: String, val oldText: String, val newText: String) : ModCommand
class ModUpdateReferences(val fileName: String) : ModCommand
class ModChooseAction(val title: String) : ModCommand
class ModDisplayMessage(val messageText: String, val kind: MessageKind) : ModCommand {
  enum class MessageKind { INFORMATION, ERROR }
}
class ModHighlight(val fileName: String) : ModCommand
class ModStartRename(val fileName: String) : ModCommand
class ModNavigate(val fileName: String, val offset: Int) : ModCommand
class ModNothing private constructor() : ModCommand {
  companion object {
    @JvmField val NOTHING: ModNothing = ModNothing()
  }
}
class ModUpdateSystemOptions(val options: List<String>) : ModCommand
class ModChooseMember(val title: String) : ModCommand
class ModShowConflicts(val conflicts: List<String>) : ModCommand
