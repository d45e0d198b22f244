// Stand-in for the host platform: the virtual file manager's topic of file changes and its URL form.
package com.intellij.openapi.vfs

import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.util.messages.Topic

abstract class VirtualFileManager {
  companion object {
    @JvmField val VFS_CHANGES: Topic<BulkFileListener> = Topic("VFS changes", BulkFileListener::class.java)

    @JvmStatic fun constructUrl(protocol: String, path: String): String = "$protocol://$path"
  }
}
