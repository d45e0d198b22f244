package com.jetbrains.thinclient.fs

import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.codeWithMe.model.RdFileSystemModel
import com.jetbrains.rd.ide.model.RdFileId
import kotlinx.coroutines.runBlocking
import java.io.ByteArrayInputStream
import java.io.InputStream

class ThinClientVirtualFileSystem(private val model: RdFileSystemModel) : VirtualFileSystem() {
  override fun getProtocol(): String = PROTOCOL

  fun getInputStream(fileId: RdFileId): InputStream =
    ByteArrayInputStream(runBlocking { model.fileContent.startSuspending(fileId) })

  companion object {
    const val PROTOCOL: String = "thinclient"
  }
}
