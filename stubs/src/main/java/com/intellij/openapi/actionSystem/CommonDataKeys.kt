// Stand-in for the host platform: common data keys.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.vfs.VirtualFile

object CommonDataKeys {
  @JvmField val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey.create("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<out VirtualFile>> = DataKey.create("virtualFileArray")
}
