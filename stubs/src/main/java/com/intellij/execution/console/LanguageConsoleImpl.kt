// Stand-in for the host platform: a console with an output editor and an input editor.
package com.intellij.execution.console

import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.editor.ex.EditorEx

open class LanguageConsoleImpl(editor: Editor, val consoleEditor: EditorEx) : ConsoleViewImpl(editor) {
  override val editor: Editor get() = super.editor!!
}
