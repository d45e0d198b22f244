package com.jetbrains.thinclient.fs

import com.intellij.openapi.fileTypes.FileType

/** The file type of a thin-client file whose backend type is not known here. */
object ThinClientFileType : FileType {
  override fun getName(): String = "ThinClientFile"
}
