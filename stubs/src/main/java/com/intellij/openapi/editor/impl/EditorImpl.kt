// Stand-in for the host platform: an editor with its component inside a scroll pane; painting can be suppressed.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.ex.EditorEx
import javax.swing.JComponent
import javax.swing.JScrollPane

open class EditorImpl(val document: Document, val editorKind: EditorKind = EditorKind.UNTYPED) : EditorEx {
  val contentComponent: EditorComponentImpl = EditorComponentImpl(this)
  override val scrollPane: JScrollPane = JScrollPane(contentComponent)
  override val component: JComponent get() = scrollPane
  @Volatile var isPaintingSuppressed: Boolean = false
    private set

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }
}
