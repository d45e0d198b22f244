// Stand-in for the host platform: the file editor manager with its splitters and tabs.
package com.intellij.openapi.fileEditor.impl

import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.FileEditorManager
import com.intellij.ui.tabs.JBTabs

open class FileEditorManagerImpl : FileEditorManager() {
  open val splitters: EditorsSplitters = EditorsSplitters()
  val editors = ArrayList<FileEditor>()
  var selected: FileEditor? = null

  override val selectedEditor: FileEditor? get() = selected
  override val allEditors: Array<FileEditor> get() = editors.toTypedArray()
}

open class EditorsSplitters {
  var currentWindow: EditorWindow? = null
}

open class EditorWindow(val tabbedPane: EditorTabbedContainer?)

open class EditorTabbedContainer(val tabs: JBTabs)
