// Stand-in for the host platform: the text of an editor split into lines.
package com.intellij.openapi.editor

interface Document {
  val text: String
  val lineCount: Int
  val modificationStamp: Long
  fun getLineStartOffset(line: Int): Int
  fun getLineEndOffset(line: Int): Int
  fun setReadOnly(isReadOnly: Boolean)
}
