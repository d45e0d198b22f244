// Stand-in for the host platform: a position in a file.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.vfs.VirtualFile

open class OpenFileDescriptor(val file: VirtualFile, val line: Int, val column: Int)
