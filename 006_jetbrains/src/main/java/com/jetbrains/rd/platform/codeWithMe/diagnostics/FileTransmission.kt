/*
 * Moves files for a transfer request. Sending and receiving complete through futures, while
 * fetchFile suspends and may return null.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture

interface FileTransmission {
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit>

  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File>

  suspend fun fetchFile(remoteFileSystemIndependentPath: String): File?
}
