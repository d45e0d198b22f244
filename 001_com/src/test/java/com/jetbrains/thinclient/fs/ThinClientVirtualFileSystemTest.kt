package com.jetbrains.thinclient.fs

import com.jetbrains.codeWithMe.model.RdFileSystemModel
import com.jetbrains.rd.ide.model.RdFileId
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class ThinClientVirtualFileSystemTest {
  @Test
  fun contentIsReadFromTheBackend() {
    val model = RdFileSystemModel()
    model.fileContent.set { id: RdFileId -> "file ${id.id}".toByteArray() }
    val vfs = ThinClientVirtualFileSystem(model)

    assertEquals("file 7", vfs.getInputStream(RdFileId(7)).readAllBytes().decodeToString())
  }
}
