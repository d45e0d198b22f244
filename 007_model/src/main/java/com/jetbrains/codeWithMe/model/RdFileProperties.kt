package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdFileType

class RdFileProperties(
  val name: String,
  val path: String,
  val length: Long,
  val isWritable: Boolean,
  val isValid: Boolean,
  val isSplitForbidden: Boolean,
  val fileType: RdFileType?,
  val content: ByteArray?,
)

class RdFileSystemModel {
  val fileContent: RdCall<RdFileId, ByteArray> = RdCall()
}
