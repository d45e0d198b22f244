// Stand-in for the host platform: a virtual file known to the protocol by its file id.
package com.jetbrains.rd.ide.vfs

import com.jetbrains.rd.ide.model.RdFileId

interface IProtocolVirtualFile {
  val fileId: RdFileId
}
