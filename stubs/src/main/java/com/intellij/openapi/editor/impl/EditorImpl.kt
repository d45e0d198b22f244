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

  private val userData = java.util.concurrent.ConcurrentHashMap<com.intellij.openapi.util.Key<*>, Any>()

  @Suppress("UNCHECKED_CAST")
  fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = userData[key] as T?

  fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?) {
    if (value == null) userData.remove(key) else userData[key] = value
  }

  /**
   * Copies line and column unchanged, so folding and soft wraps play no part, unlike the
   * platform's conversion.
   */
  fun visualToLogicalPosition(position: com.intellij.openapi.editor.VisualPosition): com.intellij.openapi.editor.LogicalPosition =
    com.intellij.openapi.editor.LogicalPosition(position.line, position.column, position.leansRight)

  /** Lines of 16 and columns of 8 pixels. */
  fun xyToLogicalPosition(point: java.awt.Point): com.intellij.openapi.editor.LogicalPosition =
    com.intellij.openapi.editor.LogicalPosition(maxOf(0, point.y / 16), maxOf(0, point.x / 8))

  fun suppressPainting(suppress: Boolean) {
    isPaintingSuppressed = suppress
  }
}
