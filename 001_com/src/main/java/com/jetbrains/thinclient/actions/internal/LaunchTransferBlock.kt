/*
 * Runs one simulated file transfer for a project, in either direction, and wraps each stage in an
 * IDE background-progress task whose title comes from a bundle key returned by decryptString. When
 * sending, it builds a local file, starts an asynchronous send through ThinClientFileTransmission,
 * notifies FileTransferSimulationApi and waits for the send. When receiving, it reports the name
 * and size first and then waits for the received file. The companion object decodes its stored
 * strings once in init and caches each decoded key by slot on first lookup, so every message
 * lookup depends on that static setup having run.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import java.io.File
import java.util.concurrent.CompletableFuture

/**
 * Holds the fixed parameters of one transfer; front2Back selects which branch of invoke runs.
 */
private class LaunchTransferBlock(private val front2Back: Boolean,
                                  private val project: Project,
                                  private val fileTransmissionService: ThinClientFileTransmission,
                                  private val request: FileTransmissionRequest,
                                  private val fileName: String,
                                  private val fileSize: Long) {
  private fun passThrough(e: IllegalStateException): IllegalStateException {
    return e
  }

  private fun createTransferFile(size: Long): File {
    val file = File(fileName)
    return file
  }

  private suspend fun receiveTransferFile(service: ThinClientFileTransmission, request: FileTransmissionRequest): File? {
    return null
  }

  /**
   * join waits for the future and rethrows its failure wrapped in CompletionException, which then
   * reaches the catch block in invoke.
   */
  private suspend fun awaitTransfer(future: CompletableFuture<*>) {
    future.join()
  }

  private fun reportTransferred(file: File) {
  }

  private fun reportTransferred(fileName: String, size: Long) {
  }

  /**
   * Each stage runs inside its own withBackgroundProgress call, so the stages run one after
   * another and only the await and receive stages can be cancelled by the user.
   */
  private suspend operator fun invoke() {
    // toInt keeps only the low 32 bits of the literal; the same seed goes to every decryptString
    // call, so slot and key derivation stay consistent.
    val seed = 117006337919331L.toInt()
    if (front2Back) {
      val file = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128331, 1456132081, seed)), cancellable = false) {
        createTransferFile(fileSize)
      }
      // Any Throwable from sending or waiting, including cancellation, still gets the file
      // reported before it is rethrown, so the caller sees the original failure.
      try {
        val result = fileTransmissionService.sendFileAsync(file, request)
        FileTransferSimulationApi.getInstance().launchTransfer(true, fileName, fileSize)
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128330, -1456113574, seed)), cancellable = true) {
          awaitTransfer(result)
        }
      }
      catch (e: Throwable) {
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128328, 1456122668, seed)), cancellable = false) {
          reportTransferred(file)
        }
        throw e
      }
      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128329, -1456137715, seed)), cancellable = false) {
        reportTransferred(file)
      }
    }
    else {
      // In the receiving direction the name and size are reported before any data arrives, and a
      // null result skips the final report.
      withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128335, 1456119590, seed)), cancellable = false) {
        reportTransferred(fileName, fileSize)
      }
      val file = withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128334, 1456125096, seed)), cancellable = true) {
        receiveTransferFile(fileTransmissionService, request)
      }
      if (file != null) {
        withBackgroundProgress(project, PlatformFrontendSplitBundle.message(decryptString(1456128328, 1456122668, seed)), cancellable = false) {
          reportTransferred(file)
        }
      }
    }
  }

  companion object {
    /**
     * Cycled by index % 7 in init, so the eighth character reuses the first mask.
     */
    private val STRING_MASKS = intArrayOf(41, 89, 92, 104, 3, 10, 44)

    // Initial key for each value of the first encrypted character
    private val KEY_TABLE = intArrayOf(
      245, 133, 160, 234, 186, 2, 93, 125, 124, 168,
      250, 128, 119, 244, 145, 137, 132, 91, 31, 175,
      20, 248, 149, 104, 115, 228, 141, 118, 240, 171,
      185, 103, 243, 142, 224, 43, 216, 101, 192, 182,
      127, 156, 226, 39, 108, 34, 194, 72, 247, 238,
      55, 230, 13, 63, 148, 45, 117, 233, 213, 52,
      51, 203, 106, 19, 74, 151, 96, 37, 41, 143,
      1, 205, 111, 7, 163, 90, 202, 67, 79, 98,
      144, 129, 191, 169, 126, 162, 33, 14, 59, 69,
      253, 82, 12, 227, 181, 218, 135, 157, 123, 0,
      83, 254, 214, 120, 166, 180, 174, 167, 38, 54,
      100, 222, 49, 242, 9, 36, 116, 76, 60, 80,
      184, 32, 65, 196, 251, 209, 159, 24, 57, 114,
      105, 62, 17, 28, 70, 150, 11, 219, 155, 241,
      15, 139, 68, 249, 236, 25, 102, 78, 229, 48,
      246, 86, 200, 10, 121, 212, 18, 40, 211, 220,
      231, 179, 99, 252, 153, 170, 35, 223, 188, 197,
      23, 21, 164, 152, 147, 112, 199, 215, 146, 134,
      5, 3, 195, 173, 217, 110, 22, 97, 172, 130,
      235, 221, 136, 158, 255, 81, 8, 161, 89, 84,
      26, 193, 16, 56, 50, 92, 44, 42, 53, 88,
      187, 87, 204, 131, 73, 201, 113, 66, 27, 4,
      239, 176, 107, 30, 95, 178, 71, 29, 61, 206,
      138, 165, 64, 207, 140, 237, 210, 94, 58, 109,
      190, 232, 177, 122, 154, 77, 47, 46, 189, 85,
      6, 75, 183, 198, 208, 225
    )

    /**
     * Filled by init in read order; decryptedStrings is a lazy cache of the same length, filled
     * slot by slot by decryptString.
     */
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(7)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = ' '.code
      var position = -1
      var key = 113
      var secondPart = false
      // Each record is a length character followed by that many encoded characters; position ends
      // on the next length character, and once the first data block is used up the loop restarts
      // exactly once on a second block with its own key.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // Each character is XORed with the block key combined with the rotating mask.
          chars[index] = (chars[index].code xor (key xor STRING_MASKS[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (secondPart) break
        data = ""
        dataLength = data.length
        chunkLength = '#'.code
        position = -1
        key = 108
        secondPart = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(7)
    }

    private fun decryptString(indexPart: Int, keyPart: Int, seed: Int): String {
      // The low 16 bits of the combined values pick the array slot, so calls with the same
      // arguments always hit the same cached entry.
      val slot = (indexPart xor seed xor 0xffff8828.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character selects a starting offset from KEY_TABLE.
        val tableKey = KEY_TABLE[chars[0].code and 0xff]
        val mixed = keyPart xor seed
        // Even and odd positions use separate keys taken from the low and second byte of mixed;
        // subtracting the table value is wrapped into 0..255, e.g. a byte of 10 minus 30 gives
        // -20, then 236.
        var evenKey = (mixed and 0xff) - tableKey
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - tableKey
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After decoding, the key is rotated right by 3 within 8 bits and XORed with the
            // decoded character, so each key depends on every earlier character of the same
            // parity; e.g. key 1 rotates to 32 before the XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Interning and caching mean later calls for the same slot skip decoding entirely.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
