// Stand-in for the host platform: turns a protocol file type into the registered file type of that name.
package com.jetbrains.rd.lang

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.FileTypeRegistry
import com.jetbrains.rd.ide.model.RdFileType

fun RdFileType.fromModel(): FileType? = FileTypeRegistry.getInstance().findFileTypeByName(name)
