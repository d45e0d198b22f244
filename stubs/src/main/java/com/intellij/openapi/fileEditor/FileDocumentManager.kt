// Stand-in for the host platform: the documents of open files; the stand-in opens no editor, so no document is cached.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

open class FileDocumentManager {
  fun getCachedDocument(file: VirtualFile): Document? = null

  companion object {
    private val instance = FileDocumentManager()

    @JvmStatic fun getInstance(): FileDocumentManager = instance
  }
}
