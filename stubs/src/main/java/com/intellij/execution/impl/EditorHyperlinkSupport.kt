// Stand-in for the host platform: hyperlink helpers of console editors.
package com.intellij.execution.impl

import com.intellij.openapi.editor.Document

object EditorHyperlinkSupport {
  @JvmStatic
  fun getLineText(document: Document, lineNumber: Int, includeEol: Boolean): String {
    val start = document.getLineStartOffset(lineNumber)
    var end = document.getLineEndOffset(lineNumber)
    if (includeEol && end < document.text.length) end++
    return document.text.substring(start, end)
  }
}
