// Stand-in for the host platform: a document held in memory.
package com.intellij.openapi.editor.impl

import com.intellij.openapi.editor.Document

open class DocumentImpl(text: CharSequence, acceptSlashR: Boolean = false) : Document {
  override val text: String = if (acceptSlashR) text.toString() else text.toString().replace("\r", "")
  private val lineStarts: IntArray = buildList {
    add(0)
    this@DocumentImpl.text.forEachIndexed { i, c -> if (c == '\n') add(i + 1) }
  }.toIntArray()
  var isWritable: Boolean = true
    private set
  /** The text never changes, so the stamp stays the time the document was made. */
  override val modificationStamp: Long = System.currentTimeMillis()

  override val lineCount: Int get() = if (text.isEmpty()) 0 else if (text.endsWith('\n')) lineStarts.size - 1 else lineStarts.size

  override fun getLineStartOffset(line: Int): Int = lineStarts[line]

  override fun getLineEndOffset(line: Int): Int =
    if (line + 1 < lineStarts.size) lineStarts[line + 1] - 1 else text.length

  override fun setReadOnly(isReadOnly: Boolean) {
    isWritable = !isReadOnly
  }
}
