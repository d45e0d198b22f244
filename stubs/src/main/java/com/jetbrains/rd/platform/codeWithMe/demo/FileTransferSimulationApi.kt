// Stand-in for the host platform's file-transfer simulation service: remembers the transfers launched.
package com.jetbrains.rd.platform.codeWithMe.demo

class FileTransferSimulationApi {
  val launched = mutableListOf<Triple<Boolean, String, Long>>()

  fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    launched += Triple(front2Back, fileName, fileSize)
  }

  companion object {
    private val instance = FileTransferSimulationApi()
    fun getInstance(): FileTransferSimulationApi = instance
  }
}
