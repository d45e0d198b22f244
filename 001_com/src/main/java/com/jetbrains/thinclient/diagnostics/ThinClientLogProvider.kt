package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.ide.logsUploader.LogProvider.LogsEntry
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import kotlinx.coroutines.withTimeoutOrNull
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.io.resolve
import kotlin.time.Duration.Companion.seconds

/**
 * Provides additional log files separated into those that are related to the current connection, and those that are not.
 */
class ThinClientLogProvider : LogProvider {
  override fun getAdditionalLogFiles(project: Project?): List<LogsEntry> {
    val clientLogsPathRegex = Regex(decryptString(-771131189, -771146293, STRING_SEED))
    val clientLogsPath = PathManager.getLogDir()
    // the log dir may already be the folder of the current client: remember it and step out to its parent
    val (currentClientLogsPath, clientLogsPathSanitized) = if (clientLogsPathRegex.matches(clientLogsPath.name)) {
      clientLogsPath to clientLogsPath.parent
    } else {
      null to clientLogsPath
    }

    try {
      val hostFingerprints: List<String>? = project?.let {
        runBlockingCancellable {
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ThinClientDiagnosticsService.getInstance(it).getFingerprints()
          }
        }
      }?.fingerprints

      val relatedLogs = mutableListOf<Path>() // logs of this client connected to this host
      val otherLogs = mutableListOf<Path>() // logs of this client connected to other host (before)

      val clientLogs = clientLogsPathSanitized.toFile().listFiles()
      // the folder can't be listed, so it is uploaded as a whole
      if (clientLogs == null) return listOf(LogsEntry("", listOf(clientLogsPathSanitized)))

      // if there are client logs, walk through them to find the related logs
      for (clientLog in clientLogs) {
        if (!clientLog.isDirectory) continue

        if (!clientLogsPathRegex.matches(clientLog.name)) continue

        // read fingerprints file
        val clientFingerprintsFile = clientLog.resolve(FingerprintJsonManager.SESSIONS_JSON)
        val clientFingerprints = if (clientFingerprintsFile.exists()) {
          FingerprintJsonManager().getFingerprints(clientFingerprintsFile.toPath(), false)
        }
        else {
          emptyList() // no fingerprints file, assume nothing
        }

        // intersect current fingerprints and fingerprints from log
        val isRelated = hasMatchingFp(clientFingerprints, hostFingerprints)
        if (isRelated) { // the same host
          relatedLogs.add(clientLog.toPath())
        }
        else if (hostFingerprints == null && clientLog.name == currentClientLogsPath?.name) {
          // without the host fingerprints, only the folder of the current client counts as related
          relatedLogs.add(clientLog.toPath())
        }
        else { // likely a different host
          otherLogs.add(clientLog.toPath())
        }
      }

      val relatedLogsEntry = LogsEntry(decryptString(-771131191, 771143991, STRING_SEED), relatedLogs)
      val otherLogsEntry = LogsEntry(decryptString(-771131192, -771148843, STRING_SEED), otherLogs)
      return listOf(relatedLogsEntry, otherLogsEntry)
    }
    catch (e: Exception) {
      LOG.error(decryptString(-771131185, -771145874, STRING_SEED), e)
      return emptyList()
    }
  }

  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>, hostFingerprints: List<String>?): Boolean {
    if (hostFingerprints.isNullOrEmpty()) return false

    for (clientFingerprint in clientFingerprints) {
      if (hostFingerprints.contains(clientFingerprint.fingerprint)) return true
    }
    return false
  }

  companion object {
    const val GET_FINGERPRINTS_TIMEOUT = 10

    private val LOG = logger<ThinClientLogProvider>()

    private const val STRING_SEED = -771132376

    private val CHUNK_KEYS = intArrayOf(72, 14, 121, 58, 42, 83, 29)

    private val SHIFT_TABLE = intArrayOf(
      94, 42, 6, 181, 235, 74, 199, 197, 226, 118, 60, 240, 52, 96, 209, 10,
      238, 27, 83, 153, 173, 129, 51, 21, 16, 5, 232, 205, 207, 193, 137, 248,
      92, 194, 115, 224, 110, 147, 162, 152, 89, 189, 108, 31, 61, 222, 175, 135,
      141, 131, 252, 11, 78, 117, 218, 132, 139, 241, 53, 103, 204, 33, 161, 45,
      234, 146, 64, 172, 160, 171, 179, 150, 170, 228, 215, 37, 125, 201, 151, 32,
      93, 231, 196, 187, 0, 214, 35, 180, 122, 128, 25, 114, 239, 63, 71, 138,
      166, 20, 30, 182, 142, 225, 88, 219, 213, 165, 50, 145, 106, 13, 220, 47,
      18, 167, 247, 134, 190, 191, 77, 119, 101, 210, 85, 202, 9, 46, 169, 14,
      1, 49, 2, 44, 80, 34, 159, 57, 136, 3, 56, 185, 86, 98, 67, 221,
      76, 184, 54, 66, 120, 203, 91, 130, 217, 29, 40, 79, 245, 157, 149, 59,
      233, 24, 36, 208, 105, 155, 158, 8, 97, 206, 124, 244, 251, 246, 7, 107,
      23, 140, 123, 99, 126, 250, 178, 230, 62, 176, 249, 48, 216, 69, 229, 127,
      211, 72, 65, 81, 104, 68, 227, 186, 26, 183, 154, 73, 43, 164, 87, 192,
      212, 112, 70, 39, 253, 243, 200, 174, 82, 17, 163, 100, 148, 121, 237, 116,
      144, 113, 102, 75, 188, 58, 198, 255, 28, 195, 19, 254, 38, 22, 143, 4,
      109, 84, 177, 90, 168, 111, 15, 223, 95, 242, 55, 236, 12, 156, 41, 133
    )

    private val encryptedStrings = arrayOfNulls<String>(5)
    private val decryptedStrings = arrayOfNulls<String>(5)

    init {
      var count = 0
      // each blob holds length-prefixed chunks, every char XOR-ed with the blob key and CHUNK_KEYS
      fun unpack(blob: String, firstLength: Int, blobKey: Int) {
        var offset = -1
        var length = firstLength
        while (true) {
          offset++
          val chars = blob.substring(offset, offset + length).toCharArray()
          for (i in chars.indices) {
            chars[i] = (chars[i].code xor (blobKey xor CHUNK_KEYS[i % 7])).toChar()
          }
          encryptedStrings[count++] = String(chars).intern()
          offset += length
          if (offset >= blob.length) break
          length = blob[offset].code
        }
      }
      unpack("", '5'.code, 44)
      unpack("", 5, 125)
    }

    // decodes the string at the index given by id and seed; results are cached
    private fun decryptString(id: Int, key: Int, seed: Int): String {
      val index = (id xor seed xor 0xce3) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      val shift = SHIFT_TABLE[chars[0].code and 0xff]
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
