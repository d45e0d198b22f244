/*
 * Moves files in both directions over an rd protocol model. Callers register a request with
 * sendFileAsync or receiveFileAsync, which park a file or a future in one of two concurrent maps.
 * When the model's shared sessions map gains a session for that request, handleSessionView removes
 * the entry and starts either the plain or the experimental protocol. The plain protocol sends one
 * chunk per ack and ends with an eof chunk. The experimental one streams packets through a
 * single-worker scheduler, throttled by an acknowledged byte count, and ends with an empty chunk;
 * the result or failure goes into the request's future, and the session is then removed from the
 * model.
 */
package com.jetbrains.rd.platform.codeWithMe.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.io.FileUtil
import com.intellij.openapi.util.io.FileUtilRt
import com.intellij.remoteDev.util.onTerminationOrNowSafe
import com.jetbrains.rd.framework.protocolOrThrow
import com.jetbrains.rd.ide.model.FileTransmissionChunk
import com.jetbrains.rd.ide.model.FileTransmissionModel
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.FileTransmissionSession
import com.jetbrains.rd.platform.protocol.asRdDispatcher
import com.jetbrains.rd.util.RdDefaultErrorLoggerHolder
import com.jetbrains.rd.util.error
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.ExecutionOrder
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.rd.util.threading.asRdScheduler
import com.jetbrains.rdserver.clipboard.sanitiseRemoteFileNameSegment
import kotlinx.coroutines.future.await
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import javax.swing.SwingUtilities
import kotlin.jvm.internal.Ref

/**
 * Implements FileTransmission over one model for the given lifetime. The init block subscribes to
 * sessions during construction, so sessions added afterwards are picked up without any further
 * call.
 */
internal class FileTransmissionHandler(
  private val lifetime: Lifetime,
  private val transmissionModel: FileTransmissionModel
) : FileTransmission {
  /**
   * Receive futures keyed by request. receiveFileAsync adds them on the protocol scheduler; they
   * are removed when the matching session appears or by cleanUpTransmissionMetadata.
   */
  private val filesToReceive = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()
  /**
   * Pending sends, each a file plus the future completed when sending ends. An entry waits here
   * until the peer adds a session for an equal request.
   */
  private val filesToSend = ConcurrentHashMap<FileTransmissionRequest, Pair<File, CompletableFuture<Unit>>>()

  /**
   * Zero core threads, at most one worker, and an idle worker dropped after one minute. Wrapped as
   * a sequential scheduler, experimental reads and writes run one at a time in submission order,
   * with no thread kept alive while idle.
   */
  private val ioScheduler by lazy {
    ThreadPoolExecutor(
      0, 1,
      1, TimeUnit.MINUTES,
      LinkedBlockingQueue()
    ).asRdScheduler(ExecutionOrder.Sequential)
  }

  init {
    // view calls the handler for each session already present and each one added later, passing a
    // lifetime that ends when that session is removed or the outer lifetime ends.
    transmissionModel.sessions.view(lifetime) { sessionLt, request, session ->
      handleSessionView(sessionLt, request, session)
    }
  }

  /**
   * A request with a waiting receiver is handled as a receive; otherwise a pending send is looked
   * up. Finding neither means a session appeared that no local call asked for.
   */
  private fun handleSessionView(sessionLt: Lifetime, request: FileTransmissionRequest, session: FileTransmissionSession) {
    // remove rather than get, so one registered request is started at most once even if a session
    // for the same key is shown again.
    val fileReceiver: CompletableFuture<File>? = filesToReceive.remove(request)
    if (fileReceiver != null) {
      if (isExperimentalMode) {
        handleReceiveExperimental(sessionLt, session, request, fileReceiver)
      }
      else {
        handleReceive(sessionLt, session, request, fileReceiver)
      }
      return
    }

    // With no pending send, the request's name and uuid are logged as an error and the session is
    // left untouched.
    val (fileToSend, onFileSent) = filesToSend.remove(request) ?: run {
      val seed = 111622165659872L.toInt()
      LOG.error(decode(-260567160 + -(-25440).toChar().code, -260567160 + -(-20214).toChar().code, seed) + request.name +
                decode(-260567160 + -(-25443).toChar().code, 260698230 - (-121).toChar().code, seed) + request.uuid)
      return
    }

    // The mode is read once when the session starts, so a later change to experimentalMode does
    // not switch a transfer already running.
    if (isExperimentalMode) {
      handleSendExperimental(sessionLt, session, fileToSend, onFileSent)
    }
    else {
      handleSend(sessionLt, session, request, fileToSend, onFileSent)
    }
  }

  /**
   * An unset value from the peer counts as plain mode.
   */
  private val isExperimentalMode: Boolean
    get() = transmissionModel.experimentalMode.valueOrNull ?: false

  /**
   * Plain-mode chunk size in bytes. The default of 512 gives 524288; a configured 4096 clamps to
   * 1024, giving 1048576; 0 clamps to 1, giving 1024.
   */
  private val chunkSize: Int
    get() = (transmissionModel.chunkSizeKB.valueOrNull ?: 512)
      .coerceIn(1, 1024) * 1024

  /**
   * Experimental packet size, clamped the same way; the default of 16 gives 16384 bytes.
   */
  private val packetSize: Int
    get() = (transmissionModel.packetSizeKB.valueOrNull ?: 16)
      .coerceIn(1, 1024) * 1024

  /**
   * Byte threshold for experimental flow control, kept as Long to compare with the Long byte
   * counters. The default of 1024 gives 1048576; a configured 10 clamps to 128, giving 131072.
   */
  private val ackSize: Long
    get() = (transmissionModel.ackSizeKB.valueOrNull ?: 1024)
      .coerceIn(128, 16384) * 1024L

  /**
   * Plain send: the first chunk goes out at once and each ack from the receiver triggers the next
   * read. At most one unacknowledged chunk is in flight.
   */
  private fun handleSend(
    sessionLt: Lifetime,
    session: FileTransmissionSession,
    request: FileTransmissionRequest,
    fileToSend: File,
    onFileSent: CompletableFuture<Unit>
  ) {
    // If opening the file fails, the receiver gets an eof chunk carrying the exception, onFileSent
    // fails, and nothing is subscribed. The close lambda is empty because no stream exists yet.
    val fileInputStream = catchAndTerminateSession(session, onFileSent, {
      FileInputStream(fileToSend).also {
        sessionLt.onTermination(it)
      }
    }, {}) ?: return

    // One buffer is reused for every read; handleSendNext copies the bytes read before firing
    // them.
    val buffer = ByteArray(chunkSize)

    // Acks are subscribed only if the first call fired a data chunk. An empty file or a failed
    // first read has already finished the transfer.
    val sentNext = handleSendNext(fileInputStream, buffer, session, onFileSent)
    if (sentNext) {
      session.ack.advise(sessionLt) {
        handleSendNext(fileInputStream, buffer, session, onFileSent)
      }
    }
    sessionLt.onTermination {
      val seed = 87077388563628L.toInt()
      LOG.debug(decode(-1221572400 + -(-32205).toChar().code, -1221572400 + -(-15543).toChar().code, seed) + request +
                decode(-1221572400 + -(-32204).toChar().code, -1221572400 + -(-21136).toChar().code, seed) + fileToSend)
    }
  }

  /**
   * Plain receive: chunks are appended to a temp file on the protocol's background scheduler. Each
   * non-eof chunk is acked, which is what makes the sender read the next one.
   */
  private fun handleReceive(
    sessionLt: Lifetime,
    session: FileTransmissionSession,
    request: FileTransmissionRequest,
    onFileReceived: CompletableFuture<File>
  ) {
    // The third argument asks for the temp file to be deleted on JVM exit.
    val tempFile = FileUtil.createTempFile(sanitiseFileName(request.name),
                                           decode(2025948990 - 3172, 2025948990 - 3055, 108411538540745L.toInt()), true)
    val fileOutputStream = FileOutputStream(tempFile)

    // Chunk handling runs off the protocol thread, so file writes do not block it.
    session.chunk.adviseOn(sessionLt, session.protocolOrThrow.scheduler.asRdDispatcher.backgroundScheduler) { chunk ->
      handleReceiveChunk(fileOutputStream, onFileReceived, tempFile, this, session, request, chunk)
    }

    // Runs at session end, or immediately if the lifetime has already ended. Completing with
    // CancellationException has no effect if an eof chunk already completed the future.
    sessionLt.onTerminationOrNowSafe {
      val seed = 129807359805718L.toInt()
      LOG.debug(decode(-563207790 - 9840, -563207790 - 15439, seed) + request)
      catchAndLog({ decode(-563207790 - 9849, -563207790 - 23761, seed) }) {
        fileOutputStream.close()
      }
      onFileReceived.completeExceptionally(CancellationException())
    }
  }

  /**
   * Only registers the file; nothing is transmitted until the peer adds a session for this
   * request. The return value is the same future the transfer completes.
   */
  override fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
    val seed = 122640781836642L.toInt()
    val name = request.name
    val uuid = request.uuid
    LOG.info(decode(2009303100 - 5319, -2009303100 - -8583, seed) + name + " " + uuid +
             decode(2009303100 - 5320, -2009303100 - -6962, seed) + file +
             decode(2009303100 - 5313, 2009303100 - 20003, seed))
    val onFileSent = CompletableFuture<Unit>()
    // handleAsync logs the outcome on the common pool once the future completes, with success or
    // failure. Its own result is discarded.
    onFileSent.handleAsync { result, throwable -> sendFileAsyncCallback(request, result, throwable) }
    // A pending entry for an equal request is replaced by this one.
    filesToSend[request] = file to onFileSent
    return onFileSent
  }

  /**
   * The receiving side creates the session itself; the peer's view of it starts the sender.
   */
  override fun receiveFileAsync(
    request: FileTransmissionRequest
  ): CompletableFuture<File> {
    val seed = 66320424747001L.toInt()
    val name = request.name
    LOG.info(decode(-1834717860 - 8058, 1834717860 - 4067, seed) + name + decode(-1834717860 - 8057, -1834717860 - 15047, seed))

    val receiveFuture = CompletableFuture<File>()
    receiveFuture.handleAsync { file, throwable -> receiveFileAsyncCallback(request, file, throwable) }

    // The receiver is stored before the session is set, so when the view callback fires for the
    // new session, handleSessionView finds the future in filesToReceive.
    transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
      filesToReceive[request] = receiveFuture
      transmissionModel.sessions[request] = FileTransmissionSession()
    }

    return receiveFuture
  }

  /**
   * Cancelling the awaiting coroutine, or the future, surfaces as CancellationException. The map
   * entry and session are then removed, and null is returned instead of rethrowing.
   */
  suspend fun receiveFileAsyncCancellable(request: FileTransmissionRequest): File? =
    try {
      receiveFileAsync(request).await()
    }
    catch (e: CancellationException) {
      cleanUpTransmissionMetadata(request)
      null
    }

  /**
   * Asks the peer to start sending the given path; the peer answers with a request, or null if it
   * will not. Returns the received temp file, or null on refusal or on any failure.
   */
  override suspend fun fetchFile(remoteFileSystemIndependentPath: String): File? {
    val seed = 1177129450874L.toInt()
    val request = transmissionModel.fetchFile.startSuspending(
      lifetime,
      remoteFileSystemIndependentPath
    )
    if (request == null) {
      Logger.getInstance(FileTransmissionHandler::class.java).warn(
        decode(-308407710 - 745, -308407710 - -14147, seed) + remoteFileSystemIndependentPath +
        decode(-308407710 - 746, -308407710 - -9550, seed))
      return null
    }
    // runCatching catches every throwable, including cancellation of the awaiting coroutine.
    // Metadata is cleaned up on both success and failure.
    return runCatching {
      receiveFileAsync(request).await()
    }.onFailure {
      Logger.getInstance(FileTransmissionHandler::class.java).debug(
        decode(-308407710 - 765, -308407710 - -26849, seed) + remoteFileSystemIndependentPath + "", it)
      cleanUpTransmissionMetadata(request)
    }.onSuccess {
      Logger.getInstance(FileTransmissionHandler::class.java).debug(
        decode(-308407710 - 743, -308407710 - -286, seed) + remoteFileSystemIndependentPath +
        decode(-308407710 - 744, -308407710 - 4372, seed) + it)
      cleanUpTransmissionMetadata(request)
    }.getOrNull()
  }

  /**
   * Removing the session on the protocol scheduler ends the lifetime that view passed to its
   * handler. The receiver entry is dropped in case the session never appeared.
   */
  private fun cleanUpTransmissionMetadata(request: FileTransmissionRequest) {
    transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
      transmissionModel.sessions.remove(request)
    }
    filesToReceive.remove(request)
  }

  /**
   * Experimental send: packets are streamed without waiting for a per-packet ack. Sending pauses
   * only while unacknowledged bytes exceed ackSize, and resumes on ackLength updates.
   */
  private fun handleSendExperimental(
    sessionLt: Lifetime,
    session: FileTransmissionSession,
    fileToSend: File,
    onFileSent: CompletableFuture<Unit>
  ) {
    // An open failure sends an empty chunk with the error text. The receiver treats the empty
    // chunk as the end and fails because the error is set.
    val fileInputStream = catchAndTerminateSessionExperimental(session, onFileSent, {
      FileInputStream(fileToSend)
    }) ?: return
    sessionLt.onTermination(fileInputStream)

    val buffer = ByteArray(packetSize)

    // Mutable boxes shared between the ackLength listener and the queued packet tasks.
    val sentLength = Ref.LongRef()
    val ackPending = Ref.BooleanRef()

    // Acks resume sending only when the loop has paused itself. While it is still running,
    // starting it here as well would run two read loops on one stream.
    session.ackLength.advise(sessionLt) {
      if (!ackPending.element) return@advise

      handleSendExperimentalSendPacketIfPossible(ackPending, sentLength, session, fileInputStream, buffer, onFileSent)
    }
    // Starts the loop; the first check always passes because both counters begin at zero.
    handleSendExperimentalSendPacketIfPossible(ackPending, sentLength, session, fileInputStream, buffer, onFileSent)
  }

  /**
   * Experimental receive: unlike handleReceive, failures to create or open the temp file complete
   * the future and remove the session instead of throwing.
   */
  private fun handleReceiveExperimental(
    sessionLt: Lifetime,
    session: FileTransmissionSession,
    request: FileTransmissionRequest,
    onFileReceived: CompletableFuture<File>
  ) {
    val tempFile = catchAndReportFailure(onFileReceived, this, request) {
      FileUtil.createTempFile(sanitiseFileName(request.name),
                              decode(-1715968440 - -12382, -1715968440 - -21763, 128146360198297L.toInt()), true)
    } ?: return
    val fileOutputStream = catchAndReportFailure(onFileReceived, this, request) {
      FileOutputStream(tempFile)
    } ?: return

    val bytesWritten = Ref.LongRef()

    // Writes go through the sequential ioScheduler, so chunks land in the file in arrival order.
    session.chunk.adviseOn(sessionLt, ioScheduler) { chunk ->
      handleReceiveExperimentalChunk(fileOutputStream, onFileReceived, this, request, tempFile, bytesWritten, session, chunk)
    }
  }

  /**
   * Base name and extension are sanitised separately, then concatenated to form the temp file
   * prefix.
   */
  @Suppress("SpellCheckingInspection")
  private fun sanitiseFileName(receivedFileName: String) =
    sanitiseRemoteFileNameSegment(FileUtilRt.getNameWithoutExtension(receivedFileName)) +
    "" + sanitiseRemoteFileNameSegment(FileUtilRt.getExtension(receivedFileName))

  /**
   * Error wrapper for plain sends. On any throwable it closes the stream through closeStream,
   * fires an eof chunk naming the exception class and message, and fails onFileSent. It returns
   * null so callers stop via the elvis operator.
   */
  private fun <R: Any> catchAndTerminateSession(
    session: FileTransmissionSession,
    onFileSent: CompletableFuture<Unit>,
    block: () -> R,
    closeStream: () -> Unit
  ): R? {
    try {
      return block()
    }
    catch (e: Throwable) {
      closeStream()
      session.chunk.fire(FileTransmissionChunk(ByteArray(0), true,
                                               e::class.java.name +
                                               decode(2077852710 + (-25560).toChar().code, 2077852710 + (-29999).toChar().code,
                                                      51086558089796L.toInt()) +
                                               e.message))
      onFileSent.completeExceptionally(e)
    }
    return null
  }

  /**
   * Sends one chunk: true after a data chunk, false at end of file or on failure. Example: a
   * 1000000-byte file with 524288-byte chunks gives chunks of 524288 and 475712 bytes; the third
   * read returns -1 and the eof chunk is sent.
   */
  private fun handleSendNext(
    stream: FileInputStream,
    buffer: ByteArray,
    session: FileTransmissionSession,
    onFileSent: CompletableFuture<Unit>
  ): Boolean =
    catchAndTerminateSession(session, onFileSent, {
      val n = stream.read(buffer)
      if (n < 0) {
        // A final chunk with no bytes and no error tells handleReceiveChunk to complete with the
        // temp file.
        session.chunk.fire(FileTransmissionChunk(ByteArray(0), true, null))
        catchAndLog({
          decode(-328199280 - -(-3242).toChar().code, 328068210 + (-13741).toChar().code, 116003099833579L.toInt())
        }) {
          stream.close()
        }
        onFileSent.complete(Unit)
        return@catchAndTerminateSession false
      }

      // copyOf(n) is needed because the buffer is reused and the last read may fill only part of
      // it.
      session.chunk.fire(FileTransmissionChunk(buffer.copyOf(n), false, null))
      true
    }) {
      catchAndLog({
        decode(1143716820 + (-6296).toChar().code, 1143716820 + (-7920).toChar().code, 107647916527923L.toInt())
      }) {
        stream.close()
      }
    } ?: false

  // Runs the action and reports any failure to the default rd error logger
  private inline fun catchAndLog(messagePrefix: () -> String, action: () -> Unit) {
    // messagePrefix is evaluated only when the action fails.
    try {
      action()
    } catch (e: Throwable) {
      RdDefaultErrorLoggerHolder.defaultErrorLogger.error(messagePrefix() + (e.javaClass.name + " " + e.message + ""), e)
    }
  }

  /**
   * Plain receive step. Every chunk's bytes are written, including the final one. An eof without
   * error completes with the temp file; an eof with error deletes the file and fails the future.
   * The stream itself is closed by handleReceive's termination hook once the session is removed.
   */
  private fun handleReceiveChunk(
    stream: FileOutputStream,
    onFileReceived: CompletableFuture<File>,
    tempFile: File,
    handler: FileTransmissionHandler,
    session: FileTransmissionSession,
    request: FileTransmissionRequest,
    chunk: FileTransmissionChunk
  ) {
    val seed = 116554635507975L.toInt()
    stream.write(chunk.bytes)

    if (chunk.eof) {
      val error = chunk.error
      LOG.debug(decode(-2107998810 - -3471, -2107998810 - -3194, seed) + error)
      when (error) {
        null -> onFileReceived.complete(tempFile)
        else -> {
          // Deletion is moved to the common pool rather than done on the chunk thread.
          CompletableFuture.runAsync {
            catchAndLog({
              decode(-214037310 - -(-8505).toChar().code, -214037310 - -(-14449).toChar().code, 126946562349446L.toInt())
            }) {
              tempFile.delete()
            }
          }
          onFileReceived.completeExceptionally(IllegalStateException(decode(-2107998810 - -3468, -2107998810 - -14990, seed) + error))
        }
      }
      // Removing the session ends its lifetime, which triggers the stream close set up in
      // handleReceive.
      handler.transmissionModel.protocolOrThrow.scheduler.invokeOrQueue {
        handler.transmissionModel.sessions.remove(request)
      }
    }
    else {
      // Acks go out only for data chunks; the sender's next read depends on them.
      session.ack.fire(Unit)
    }
  }

  /**
   * Experimental receive step. An empty chunk ends the transfer: the stream is closed, the session
   * removed, and the future completed or failed depending on the error. Other chunks are written
   * and may advance ackLength.
   */
  private fun handleReceiveExperimentalChunk(
    fileOutputStream: FileOutputStream,
    onFileReceived: CompletableFuture<File>,
    handler: FileTransmissionHandler,
    request: FileTransmissionRequest,
    tempFile: File,
    bytesWritten: Ref.LongRef,
    session: FileTransmissionSession,
    chunk: FileTransmissionChunk
  ) {
    val seed = 71643104281613L.toInt()
    val bytes = chunk.bytes
    // An empty chunk marks the end of the transmission
    if (bytes.isEmpty()){
      // A close failure already reports and removes the session, so processing stops.
      catchAndReportFailure(onFileReceived, handler, request) {
        fileOutputStream.close()
      } ?: return
      handleReceiveExperimentalTerminate(handler, request)
      when (chunk.error) {
        null -> onFileReceived.complete(tempFile)
        else -> {
          catchAndLog({ decode(1245165000 + 16442, 1245165000 + 5138, seed) }) {
            tempFile.delete()
          }
          onFileReceived.completeExceptionally(IllegalStateException(decode(1245165000 + 16484, -1245165000 - 13281, seed) + chunk.error))
        }
      }
      return
    }
    // A write failure fails the future and removes the session; later chunks for this session are
    // ignored once it ends.
    catchAndReportFailure(onFileReceived, handler, request) {
      fileOutputStream.write(bytes)
    } ?: return

    // With the default ackSize of 1048576, ackLength is published every 524288 bytes. At 16384
    // bytes per packet, after the 32nd packet the difference is 524288, which is not below 524288,
    // so ackLength becomes 524288.
    bytesWritten.element += bytes.size
    if (bytesWritten.element - session.ackLength.valueOrDefault(0L) < handler.ackSize / 2) return
    session.ackLength.set(bytesWritten.element)
  }

  /**
   * queue defers the removal to the protocol scheduler, even when called from a thread that could
   * run it directly.
   */
  private fun handleReceiveExperimentalTerminate(
    handler: FileTransmissionHandler,
    request: FileTransmissionRequest,
  ) {
    handler.transmissionModel.protocolOrThrow.scheduler.queue {
      handler.transmissionModel.sessions.remove(request)
    }
  }

  /**
   * Catches only IOException; other exceptions propagate to the caller. On failure it removes the
   * session and fails the receive future.
   */
  private fun <R> catchAndReportFailure(
    onFileReceived: CompletableFuture<File>,
    handler: FileTransmissionHandler,
    request: FileTransmissionRequest,
    block: () -> R
  ): R? {
    try {
      return block()
    }
    catch (e: IOException) {
      handleReceiveExperimentalTerminate(handler, request)
      onFileReceived.completeExceptionally(e)
    }
    return null
  }

  /**
   * Experimental counterpart of catchAndTerminateSession. Only IOException is handled; the error
   * chunk is empty and not flagged eof, which the experimental receiver treats as the end.
   */
  private fun <R> catchAndTerminateSessionExperimental(
    session: FileTransmissionSession,
    onFileSent: CompletableFuture<Unit>,
    block: () -> R
  ): R? {
    try {
      return block()
    }
    catch (e: IOException) {
      session.chunk.fire(FileTransmissionChunk(ByteArray(0), false, e.toString()))
      onFileSent.completeExceptionally(e)
    }
    return null
  }

  /**
   * Reads and fires one packet, adding its length to sentLength. Returns false at end of file or
   * after a handled failure.
   */
  private fun handleSendExperimentalSendPacket(
    inputStream: FileInputStream,
    buffer: ByteArray,
    session: FileTransmissionSession,
    onFileSent: CompletableFuture<Unit>,
    sentLength: Ref.LongRef
  ): Boolean =
    catchAndTerminateSessionExperimental(session, onFileSent) {
      val n = inputStream.read(buffer)
      if (n < 0) {
        // The empty chunk marks the end for handleReceiveExperimentalChunk; in this mode the eof
        // flag stays false.
        session.chunk.fire(FileTransmissionChunk(ByteArray(0), false, null))
        onFileSent.complete(Unit)
        return@catchAndTerminateSessionExperimental false
      }

      session.chunk.fire(FileTransmissionChunk(buffer.copyOf(n), false, null))
      sentLength.element += n
      true
    } ?: false

  /**
   * Flow control. ackPending is recomputed from the bytes outstanding. Over ackSize, the loop
   * stops and waits for the ackLength listener. Otherwise one packet is read on ioScheduler, and
   * the next check is posted to the Swing event thread. Example: sentLength 1064960, ackLength 0,
   * ackSize 1048576 gives 1064960 > 1048576, so it pauses.
   */
  private fun handleSendExperimentalSendPacketIfPossible(
    ackPending: Ref.BooleanRef,
    sentLength: Ref.LongRef,
    session: FileTransmissionSession,
    inputStream: FileInputStream,
    buffer: ByteArray,
    onFileSent: CompletableFuture<Unit>
  ) {
    // Strictly greater, so exactly ackSize outstanding bytes still allows another packet.
    ackPending.element = sentLength.element - session.ackLength.valueOrDefault(0L) > ackSize

    if (ackPending.element) return

    ioScheduler.queue {
      val result = handleSendExperimentalSendPacket(inputStream, buffer, session, onFileSent, sentLength)
      // False covers both end of file and a handled failure; in either case the stream is closed
      // and the loop ends.
      if (!result) {
        catchAndLog({
          decode(-1538106450 + -(-13706).toChar().code, -1538106450 + -(-21298).toChar().code, 130920731271991L.toInt())
        }) {
          inputStream.close()
        }
        return@queue
      }

      // Each packet is a separate task, with the next decision made on the Swing event thread
      // rather than in a loop on the IO worker.
      SwingUtilities.invokeLater {
        handleSendExperimentalSendPacketIfPossible(ackPending, sentLength, session, inputStream, buffer, onFileSent)
      }
    }
  }

  /**
   * Logs the send outcome: a warning with the throwable on failure, info otherwise.
   */
  private fun sendFileAsyncCallback(request: FileTransmissionRequest, unit: Unit?, throwable: Throwable?) {
    val seed = 77216484079621L.toInt()
    if (throwable != null)
      LOG.warn(decode(-1562092260 - -(-4842).toChar().code, 1562092260 - (-9243).toChar().code, seed) +
               request.name + " " + request.uuid +
               decode(-1562092260 - -(-4841).toChar().code, -1562092260 - -(-12774).toChar().code, seed) +
               throwable.message, throwable)
    else
      LOG.info(decode(-1562092260 - -(-4832).toChar().code, -1562092260 - -(-19111).toChar().code, seed) +
               request.name + " " + request.uuid +
               decode(-1562092260 - -(-4831).toChar().code, -1561961190 + -(-1635).toChar().code, seed))
  }

  /**
   * Logs the receive outcome the same way for receive futures.
   */
  private fun receiveFileAsyncCallback(request: FileTransmissionRequest, file: File?, throwable: Throwable?) {
    val seed = 100380675127959L.toInt()
    if (throwable != null)
      LOG.warn(decode(1300476540 + (-27088).toChar().code, -1300476540 + -(-15934).toChar().code, seed) +
               request.name + " " + request.uuid +
               decode(1300476540 + (-27087).toChar().code, 1300476540 + (-23915).toChar().code, seed) +
               throwable.message, throwable)
    else
      LOG.info(decode(1300476540 + (-27090).toChar().code, 1300476540 + (-15293).toChar().code, seed) +
               request.name + " " + request.uuid + "")
  }

  /**
   * Holds the encoded string table used by decode, filled once when the class is initialised.
   */
  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the encoded string constants; each segment is prefixed by its length
    init {
      // 49 slots; the second unpack continues at the index where the first stopped.
      val strings = arrayOfNulls<String>(49)
      val unpacked = unpackStrings("", 8, 88, strings, 0)
      unpackStrings("", 5, 83, strings, unpacked)
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(49)
    }

    /**
     * Splits a blob into segments. The first segment's length is given, and each later segment is
     * preceded by a char holding its length. Every char is XORed with seed xor a mask that cycles
     * every 7 positions. Returns the next free index in target.
     */
    private fun unpackStrings(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          val mask = when (i % 7) {
            0 -> 19
            1 -> 111
            2 -> 46
            3 -> 101
            4 -> 20
            5 -> 70
            else -> 101
          }
          chars[i] = (chars[i].code xor (seed xor mask)).toChar()
        }
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= blob.length) return count
        length = blob[offset].code
        offset++
      }
    }

    // Resolves an encoded string constant by its id, caching the result
    private fun decode(id: Int, key: Int, seed: Int): String {
      // The low 16 bits of id xor seed xor a constant select the slot; a cached result is returned
      // without decoding again.
      val index = (id xor seed xor 0xfffff211.toInt()) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the first encoded char selects a shift value from this table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 213
          1 -> 209
          2 -> 65
          3 -> 91
          4 -> 133
          5 -> 22
          6 -> 120
          7 -> 109
          8 -> 117
          9 -> 23
          10 -> 25
          11 -> 175
          12 -> 236
          13 -> 123
          14 -> 217
          15 -> 41
          16 -> 13
          17 -> 184
          18 -> 8
          19 -> 206
          20 -> 157
          21 -> 29
          22 -> 124
          23 -> 182
          24 -> 141
          25 -> 0
          26 -> 161
          27 -> 93
          28 -> 230
          29 -> 46
          30 -> 172
          31 -> 6
          32 -> 10
          33 -> 173
          34 -> 204
          35 -> 89
          36 -> 86
          37 -> 168
          38 -> 245
          39 -> 12
          40 -> 221
          41 -> 156
          42 -> 113
          43 -> 122
          44 -> 214
          45 -> 190
          46 -> 101
          47 -> 127
          48 -> 153
          49 -> 126
          50 -> 18
          51 -> 40
          52 -> 108
          53 -> 250
          54 -> 240
          55 -> 20
          56 -> 72
          57 -> 134
          58 -> 70
          59 -> 82
          60 -> 81
          61 -> 246
          62 -> 39
          63 -> 154
          64 -> 21
          65 -> 44
          66 -> 183
          67 -> 112
          68 -> 83
          69 -> 164
          70 -> 69
          71 -> 19
          72 -> 170
          73 -> 197
          74 -> 33
          75 -> 66
          76 -> 80
          77 -> 227
          78 -> 15
          79 -> 198
          80 -> 179
          81 -> 28
          82 -> 105
          83 -> 104
          84 -> 239
          85 -> 247
          86 -> 9
          87 -> 242
          88 -> 1
          89 -> 31
          90 -> 144
          91 -> 77
          92 -> 137
          93 -> 186
          94 -> 92
          95 -> 211
          96 -> 218
          97 -> 165
          98 -> 4
          99 -> 119
          100 -> 49
          101 -> 178
          102 -> 130
          103 -> 79
          104 -> 216
          105 -> 253
          106 -> 7
          107 -> 42
          108 -> 233
          109 -> 171
          110 -> 61
          111 -> 176
          112 -> 68
          113 -> 201
          114 -> 48
          115 -> 143
          116 -> 96
          117 -> 188
          118 -> 220
          119 -> 200
          120 -> 71
          121 -> 187
          122 -> 226
          123 -> 78
          124 -> 169
          125 -> 2
          126 -> 185
          127 -> 84
          128 -> 73
          129 -> 203
          130 -> 151
          131 -> 98
          132 -> 149
          133 -> 43
          134 -> 231
          135 -> 35
          136 -> 34
          137 -> 254
          138 -> 27
          139 -> 139
          140 -> 103
          141 -> 248
          142 -> 50
          143 -> 116
          144 -> 181
          145 -> 252
          146 -> 125
          147 -> 115
          148 -> 114
          149 -> 150
          150 -> 3
          151 -> 30
          152 -> 140
          153 -> 136
          154 -> 193
          155 -> 192
          156 -> 147
          157 -> 57
          158 -> 243
          159 -> 138
          160 -> 229
          161 -> 196
          162 -> 56
          163 -> 63
          164 -> 195
          165 -> 5
          166 -> 202
          167 -> 53
          168 -> 95
          169 -> 205
          170 -> 54
          171 -> 76
          172 -> 132
          173 -> 238
          174 -> 74
          175 -> 158
          176 -> 180
          177 -> 223
          178 -> 58
          179 -> 166
          180 -> 189
          181 -> 234
          182 -> 237
          183 -> 36
          184 -> 37
          185 -> 155
          186 -> 225
          187 -> 75
          188 -> 32
          189 -> 210
          190 -> 85
          191 -> 11
          192 -> 121
          193 -> 67
          194 -> 146
          195 -> 224
          196 -> 106
          197 -> 159
          198 -> 107
          199 -> 199
          200 -> 26
          201 -> 90
          202 -> 129
          203 -> 174
          204 -> 88
          205 -> 59
          206 -> 16
          207 -> 47
          208 -> 215
          209 -> 232
          210 -> 145
          211 -> 208
          212 -> 167
          213 -> 100
          214 -> 212
          215 -> 162
          216 -> 60
          217 -> 64
          218 -> 99
          219 -> 152
          220 -> 207
          221 -> 177
          222 -> 255
          223 -> 163
          224 -> 131
          225 -> 142
          226 -> 148
          227 -> 55
          228 -> 17
          229 -> 94
          230 -> 118
          231 -> 111
          232 -> 14
          233 -> 110
          234 -> 97
          235 -> 228
          236 -> 222
          237 -> 249
          238 -> 241
          239 -> 52
          240 -> 244
          241 -> 135
          242 -> 160
          243 -> 102
          244 -> 62
          245 -> 24
          246 -> 235
          247 -> 251
          248 -> 87
          249 -> 38
          250 -> 191
          251 -> 51
          252 -> 219
          253 -> 194
          254 -> 45
          else -> 128
        }
        // Two running keys come from the low and second bytes of key xor seed, minus the shift,
        // wrapped into 0..255.
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even positions use evenKey and odd positions use oddKey. After each char, the key is
        // rotated right by 3 within 8 bits and XORed with the decoded char, so each char depends
        // on the earlier chars of the same parity.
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
        // The decoded string is interned and cached, so each slot is decoded at most once.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

}

/**
 * File-level logger used by most of the class's logging; fetchFile obtains its own through
 * Logger.getInstance.
 */
private val LOG = Logger.getInstance(FileTransmissionHandler::class.java)
