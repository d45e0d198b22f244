// Stand-in for the host platform: the registry of file types; the types are the `fileType` extensions of the descriptors.
package com.intellij.openapi.fileTypes

import com.intellij.openapi.extensions.ExtensionPointName

open class FileTypeRegistry {
  fun findFileTypeByName(name: String): FileType? = FILE_TYPES.extensionList.firstOrNull { it.name == name }

  companion object {
    private val FILE_TYPES = ExtensionPointName<FileType>("com.intellij.fileType")
    private val instance = FileTypeRegistry()

    @JvmStatic fun getInstance(): FileTypeRegistry = instance
  }
}
