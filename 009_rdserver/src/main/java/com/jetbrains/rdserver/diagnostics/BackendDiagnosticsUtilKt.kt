/*
 * Builds diagnostic log archives for the remote-development backend and delivers them.
 * collectLogsBackend can first gather logs from the other remote client sessions in parallel, then
 * writes everything into one temporary zip, giving each client its own folder. getLogsFromBackend
 * serves a client's request: unless that client owns the session, the host must confirm in a
 * dialog, and then the archive is sent through a file transmission. The string literals come from
 * packed tables that decodeString and DialogStrings.decode expand on first use and cache.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.CommonBundle
import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.writeIntentReadAction
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.client.currentSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.Messages
import com.intellij.openapi.util.io.FileUtil
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.intellij.platform.util.coroutines.mapConcurrent
import com.intellij.platform.util.progress.indeterminateStep
import com.intellij.platform.util.progress.reportProgress
import com.intellij.remoteDev.util.addAllFromZip
import com.intellij.util.application
import com.intellij.util.io.Compressor
import com.intellij.util.text.UniqueNameGenerator
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.LogFileData
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdProjectId
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmission
import com.jetbrains.rd.platform.codeWithMe.diagnostics.LogTransmissionException
import com.jetbrains.rd.platform.codeWithMe.diagnostics.deleteTempDirectory
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

/**
 * Lookup table of 256 entries, indexed by the low byte of an encoded entry's first char, which
 * decodeEntry uses to pick the starting offset for its key bytes.
 */
private val FILE_STRING_SHIFTS = intArrayOf(
  140, 13, 164, 62, 51, 224, 102, 249, 34, 122,
  19, 226, 151, 236, 189, 197, 129, 174, 72, 0,
  155, 184, 55, 251, 149, 175, 244, 212, 26, 191,
  92, 148, 81, 3, 27, 56, 2, 214, 24, 63,
  58, 188, 159, 46, 162, 60, 32, 241, 253, 190,
  86, 139, 247, 240, 200, 65, 185, 153, 163, 173,
  206, 193, 132, 230, 231, 114, 232, 33, 141, 252,
  29, 97, 216, 100, 70, 4, 178, 18, 8, 113,
  195, 166, 192, 103, 1, 170, 39, 246, 248, 150,
  21, 93, 181, 154, 222, 167, 6, 35, 207, 210,
  144, 217, 42, 44, 121, 160, 218, 48, 40, 165,
  17, 182, 115, 126, 67, 202, 108, 54, 221, 117,
  7, 41, 80, 143, 243, 20, 110, 127, 187, 238,
  168, 30, 25, 133, 68, 47, 101, 211, 201, 112,
  177, 53, 204, 75, 74, 186, 107, 45, 15, 111,
  104, 131, 233, 91, 106, 84, 87, 147, 225, 199,
  179, 128, 71, 220, 28, 215, 14, 171, 156, 82,
  83, 180, 146, 250, 94, 169, 120, 11, 95, 194,
  145, 69, 130, 52, 234, 152, 59, 119, 23, 105,
  228, 5, 22, 124, 209, 31, 196, 99, 235, 134,
  37, 10, 203, 245, 237, 213, 158, 12, 255, 88,
  9, 98, 96, 76, 90, 183, 227, 118, 242, 64,
  205, 138, 172, 176, 16, 50, 57, 254, 77, 78,
  116, 161, 43, 239, 229, 137, 223, 157, 142, 49,
  38, 85, 73, 136, 123, 61, 89, 198, 125, 109,
  79, 135, 36, 219, 208, 66
)

/**
 * Seven mask values that unpackStrings cycles through with i % 7, so the mask pattern repeats
 * every seven chars of a chunk.
 */
private val FILE_STRING_MASK = intArrayOf(80, 90, 116, 106, 27, 111, 3)

// Packed string constants of this file, unpacked once when the file is loaded
private val encodedStrings: Array<String?> = arrayOfNulls<String>(24).also {
  // The first call fills slots from 0 and returns the next free slot, and the second call
  // continues there with its own first length and key, so both chunk groups share one 24-slot
  // array.
  val next = unpackStrings(it, 0, "", 34, 41, FILE_STRING_MASK)
  unpackStrings(it, next, "", 32, 24, FILE_STRING_MASK)
}

/**
 * Per-slot cache parallel to encodedStrings; a slot stays null until decodeEntry first decodes it.
 */
private val decodedStrings = arrayOfNulls<String>(24)

private val logger: Logger = Logger.getInstance(BackendDiagnosticsHost::class.java)

/**
 * The temp file is created with deleteOnExit set, and callers get the zip while it still exists.
 * Client entries that failed to arrive are only logged, so the archive is still produced with the
 * rest.
 */
suspend fun collectLogsBackend(project: Project?, collectClientLogs: Boolean): File {
  val clientLogs: List<Triple<File?, String, String?>> =
    if (collectClientLogs) {
      // This step is cancellable because it only waits on remote clients and has written nothing
      // yet.
      withProgress(project, IdeBundle.message(decodeString(-1203727441, 1203704600, 39392236327624L.toInt())), cancellable = true) { collectClientLogs() }
    } else {
      emptyList()
    }
  val archiveName =
    if (UnattendedHostManager.getInstance().isUnattendedMode) decodeString(-1203727443, -1203728617, 39392236327624L.toInt())
    else decodeString(-1203727444, 1203726430, 39392236327624L.toInt())
  // The timestamp goes into the archive name, so archives collected at different times get
  // different names.
  val date = SimpleDateFormat(decodeString(-1203727445, 1203709295, 39392236327624L.toInt())).format(Date())
  val resultZip = FileUtil.createTempFile(archiveName + decodeString(-1203727446, -1203722277, 39392236327624L.toInt()) + date,
                                          decodeString(-1203727447, -1203701777, 39392236327624L.toInt()), true)
  // Writing is not cancellable, so a half-written zip is not handed back. use closes the
  // Compressor, which finishes the zip before resultZip is returned.
  withProgress(project, IdeBundle.message(decodeString(-1203727449, -1203715003, 39392236327624L.toInt())), cancellable = false) {
    withContext(Dispatchers.IO) {
      Compressor.Zip(resultZip).use { compressor ->
        archiveUserLogs(clientLogs, UniqueNameGenerator(), compressor)
      }
    }
  }
  return resultZip
}

/**
 * With no project there is no window to attach a background progress indicator to, so the action
 * just runs in a plain coroutineScope with the same receiver.
 */
private suspend fun <T> withProgress(
  project: Project?,
  title: String,
  cancellable: Boolean,
  action: suspend CoroutineScope.() -> T
): T =
  if (project != null)
    withBackgroundProgress(project, title, cancellable, action)
  else coroutineScope { action() }

/**
 * Each entry is a client zip or null, the session name, and an error message or null. The
 * generator makes prefixes unique across the loop, so two sessions whose names sanitize to the
 * same text still get separate folders, and one cannot overwrite the other's files.
 */
internal fun archiveUserLogs(userLogs: List<Triple<File?, String, String?>>, prefixGenerator: UniqueNameGenerator, compressor: Compressor.Zip) {
  for ((zipFile, name, errorMessage) in userLogs) {
    val prefix = prefixGenerator.generateUniqueName(
      FileUtil.sanitizeFileName(name)
    )
    if (zipFile != null) {
      // The client zip is copied into the archive first and only then deleted. Reversing these two
      // steps would lose the client's logs.
      compressor.addAllFromZip(zipFile.toPath(), prefix)
      deleteTempDirectory(zipFile.toPath())
    }
    // A failed client is reported through logger.error, so its absence from the archive is
    // explained in the backend log.
    if (errorMessage != null) {
      logger.error(decodeString(-863495985, -863493367, 55528768690598L.toInt()) + name +
                   decodeString(-863495986, -863490012, 55528768690598L.toInt()) + errorMessage)
    }
  }
}

/**
 * Reads the fingerprint records from the project fingerprint file and keeps only their fingerprint
 * values.
 */
fun getFingerprints(): FingerprintsData {
  val jsonManager = FingerprintJsonManager()
  val fingerprintsList = jsonManager.getFingerprints(jsonManager.projectFingerprintFilePath, true)
    .map { it.fingerprint }
  return FingerprintsData(fingerprintsList)
}

suspend fun getLogsFromBackend(projectId: RdProjectId?, session: ClientAppSession): LogFileData? {
  logger.info(decodeString(1282452382, -1282466146, 99979531184873L.toInt()))
  // An owner session skips the prompt. Any other client gets null on refusal, with nothing
  // collected.
  val isAllowed = askForLogCollection(projectId, session, session.name)
  if (!isAllowed) return null

  val downloadingFile = try {
    val project = projectId?.toProject()
    // The true flag makes the host also pull logs from the other remote clients, so one request
    // covers every connected client.
    collectLogsBackend(project, true)
  }
  catch (e: Throwable) {
    logger.warn(decodeString(1282452381, 1282468828, 99979531184873L.toInt()), e)
    return null
  }
  return try {
    // The transmission host is obtained on the EDT, while the file transfer itself runs
    // asynchronously.
    val transmitter: FileTransmission = withContext(Dispatchers.EDT) { BackendDiagnosticsHost.transmissionHost(session) }
    // A random UUID identifies this transfer, and the client receives it in LogFileData.
    val fileTransmissionRequest = FileTransmissionRequest(decodeString(1282452383, 1282466045, 99979531184873L.toInt()), UUID.randomUUID().toString())
    val future = transmitter.sendFileAsync(downloadingFile, fileTransmissionRequest)
    // The temp archive is removed once the send finishes, whether it succeeded or failed, since
    // the handler ignores both the result and the exception. LogFileData is returned at once,
    // before the transfer is done.
    future.handleAsync { _, _ -> deleteTempDirectory(downloadingFile.toPath()) }
    LogFileData(fileTransmissionRequest.name, fileTransmissionRequest.uuid)
  }
  catch (e: Throwable) {
    logger.warn(decodeString(1282452381, 1282468828, 99979531184873L.toInt()), e)
    null
  }
}

/**
 * The dialog runs on the EDT with the local client id as coroutine context, so it is shown in the
 * host's own UI and not routed to the requesting client. clientDescription and the log directory
 * fill the message. Only an OK answer returns true; Cancel or closing the dialog return false.
 */
private suspend fun askForLogCollection(projectId: RdProjectId?, session: ClientAppSession, clientDescription: String): Boolean =
  session.isOwner || withContext(Dispatchers.EDT + ClientId.localId.asContextElement()) {
    writeIntentReadAction {
      val project = projectId?.toProject()
      val message =
        SplitBackendBundle.message(
          DialogStrings.decode(-242229744, 242233180, 77172214595974L.toInt()),
          clientDescription,
          PathManager.getLogPath())
      val rc = Messages.showOkCancelDialog(project,
                                           message,
                                           PlatformSplitBundle.message(DialogStrings.decode(-242229741, 242241813, 77172214595974L.toInt())),
                                           SplitBackendBundle.message(DialogStrings.decode(-242229742, 242230445, 77172214595974L.toInt())),
                                           CommonBundle.getCancelButtonText(),
                                           Messages.getWarningIcon())
      rc == Messages.OK
    }
  }

/**
 * Collects every remote session that shares a project with the current session and leaves out the
 * caller's own frontend. distinct keeps a client that has several projects open from being
 * collected twice. For example, if clients A and B are in two shared projects and remote client A
 * asks, only B is collected, once.
 */
private suspend fun collectClientLogs(): List<Triple<File?, String, String?>> {
  val currentSession = application.currentSession
  val frontendClientId = if (currentSession.isRemote) currentSession.clientId else null
  val sessions = currentSession.projectSessions
    .flatMap { ClientSessionsManager.getProjectSessions(it.project, ClientKind.REMOTE) }
    .filter { it.clientId != frontendClientId }
    .map { it.appSession }
    .distinct()
  // Sessions are handled concurrently, and each one advances the progress by one of sessions.size
  // steps. Only a LogTransmissionException becomes an error entry. Any other exception propagates
  // and ends the whole collection.
  return reportProgress(sessions.size) { reporter ->
    sessions.mapConcurrent { session ->
      reporter.itemStep {
        try {
          Triple<File?, String, String?>(getLogsFromClient(session), session.name, null)
        }
        catch (e: LogTransmissionException) {
          Triple<File?, String, String?>(null, session.name, e.message)
        }
      }
    }
  }.toList()
}

/**
 * Throws LogTransmissionException when the client offers no log request, and collectClientLogs
 * records that as a per-session error and does not abort.
 */
internal suspend fun getLogsFromClient(session: ClientAppSession): File {
  val transmissionHost = BackendDiagnosticsHost.getInstance(session)
  val sourceName = session.name
  val request = transmissionHost.getLog()
                ?: throw LogTransmissionException(decodeString(68517508, 68492469, 77167745908726L.toInt()))
  return indeterminateStep(IdeBundle.message(decodeString(68517511, -68490810, 77167745908726L.toInt()))) {
    transmitLog(request, sourceName, session)
  }
}

/**
 * The Long key is truncated to its low 32 bits by toInt. XOR with the key and a fixed constant,
 * masked to 16 bits, gives the slot, and seed xor key gives the bytes that start the key stream.
 */
private fun decodeString(index: Int, seed: Int, key: Int): String =
  decodeEntry(encodedStrings, decodedStrings, FILE_STRING_SHIFTS, (index xor key xor 0x4167) and 0xffff, seed xor key)

// Splits a blob of length-prefixed chunks into strings, unmasking each chunk with the key and mask
private fun unpackStrings(target: Array<String?>, start: Int, blob: String, firstLength: Int, key: Int, mask: IntArray): Int {
  // position starts at -1 because the loop increments it before every chunk. This skips the length
  // char that sits in front of each chunk after the first.
  var index = start
  var position = -1
  var length = firstLength
  while (true) {
    position++
    val chars = blob.substring(position, position + length).toCharArray()
    for (i in chars.indices) {
      // Each char is XORed with the key combined with the mask entry for its index within the
      // chunk. For example, chars 0 and 7 use the same mask value.
      chars[i] = (chars[i].code xor (key xor mask[i % 7])).toChar()
    }
    target[index++] = String(chars).intern()
    position += length
    // After a chunk, position points at the next chunk's length char. Reaching the end of the blob
    // stops the loop and returns the next free slot.
    if (position >= blob.length) return index
    length = blob[position].code
  }
}

// Decodes one entry of a string table on first use and caches the result
private fun decodeEntry(encoded: Array<String?>, cache: Array<String?>, shifts: IntArray, slot: Int, seed: Int): String {
  // A cached result is returned at once, so each slot is decoded at most once.
  cache[slot]?.let { return it }
  val chars = encoded[slot]!!.toCharArray()
  // Two key bytes are taken from the seed's low and high bytes, each reduced by the table offset
  // and wrapped into 0..255. For example, a seed low byte of 10 with an offset of 30 gives -20,
  // which becomes 236.
  val shift = shifts[chars[0].code and 0xff]
  var even = (seed and 0xff) - shift
  if (even < 0) {
    even += 256
  }
  var odd = ((seed and 0xffff) ushr 8) - shift
  if (odd < 0) {
    odd += 256
  }
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor even).toChar()
      // After each char, its key byte is rotated right by 3 within 8 bits and XORed with the char
      // just decoded. For example, 1 becomes 32 before the XOR. Later chars therefore depend on
      // earlier output, so entries must be decoded from the start.
      even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor odd).toChar()
      odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
    }
  }
  // The decoded text is interned and cached, so repeated lookups return the same String instance.
  val result = String(chars).intern()
  cache[slot] = result
  return result
}

// String table of the log collection confirmation dialog, unpacked when first needed
private object DialogStrings {
  private val SHIFTS = intArrayOf(
    56, 225, 192, 245, 112, 78, 119, 157, 79, 67,
    138, 181, 98, 108, 34, 77, 92, 224, 28, 173,
    246, 22, 238, 111, 152, 180, 242, 184, 250, 193,
    229, 154, 197, 169, 163, 16, 185, 42, 202, 94,
    194, 106, 230, 45, 37, 83, 63, 177, 58, 51,
    145, 248, 150, 247, 2, 251, 203, 218, 81, 57,
    216, 49, 227, 18, 208, 134, 66, 113, 217, 19,
    207, 99, 7, 88, 136, 210, 212, 130, 161, 133,
    72, 84, 48, 235, 244, 68, 190, 158, 30, 107,
    255, 171, 167, 54, 91, 86, 170, 122, 252, 146,
    149, 12, 127, 179, 183, 153, 117, 65, 85, 105,
    39, 93, 44, 74, 104, 182, 124, 90, 52, 191,
    165, 31, 64, 10, 60, 26, 71, 172, 110, 211,
    222, 143, 11, 5, 0, 29, 24, 96, 239, 254,
    53, 121, 55, 132, 187, 221, 188, 195, 198, 186,
    80, 228, 137, 160, 8, 232, 43, 131, 21, 46,
    151, 237, 116, 82, 75, 73, 4, 155, 135, 87,
    142, 118, 47, 32, 201, 69, 14, 205, 102, 241,
    223, 25, 40, 189, 162, 1, 144, 231, 249, 20,
    89, 253, 159, 23, 109, 114, 206, 204, 243, 101,
    61, 220, 209, 178, 59, 141, 236, 140, 125, 103,
    36, 126, 97, 156, 6, 100, 215, 175, 168, 213,
    9, 214, 196, 200, 35, 50, 95, 148, 70, 120,
    76, 174, 139, 226, 129, 62, 115, 15, 123, 38,
    240, 176, 219, 199, 166, 41, 33, 17, 164, 27,
    128, 3, 147, 13, 233, 234
  )

  /**
   * Seven mask values that unpackStrings cycles through for this table's four entries.
   */
  private val MASK = intArrayOf(15, 11, 21, 48, 76, 58, 48)

  private val encoded: Array<String?> = arrayOfNulls<String>(4).also {
    // Two chunk groups with different first lengths and keys fill the four slots one after the
    // other.
    val next = unpackStrings(it, 0, "", 47, 122, MASK)
    unpackStrings(it, next, "", 24, 124, MASK)
  }

  private val decoded = arrayOfNulls<String>(4)

  /**
   * Uses the same decoding as decodeString, but with its own shift table, cache and slot constant,
   * so its indices do not clash with those of the file-level table.
   */
  fun decode(index: Int, seed: Int, key: Int): String =
    decodeEntry(encoded, decoded, SHIFTS, (index xor key xor 0xffffdf97.toInt()) and 0xffff, seed xor key)
}
