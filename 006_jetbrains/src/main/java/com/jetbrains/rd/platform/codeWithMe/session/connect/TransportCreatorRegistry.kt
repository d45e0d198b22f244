/*
 * Keeps a concurrent list of connection targets and, on startTransport, launches one
 * ConnectSessionJob per target on the application coroutine scope. The jobs share a nested
 * lifetime, one result future, a finished counter and a session id. The caller then waits up to
 * the configured creation timeout through StartTimeoutAction, which is given that future. The
 * companion forwards bindTransport, awaitReady and onCreatorFinished to these jobs' callers inside
 * the module. Log and error texts come from decodeString, which rebuilds them lazily from tables
 * prepared in the companion's init block.
 */
package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.intellij.util.containers.ConcurrentList
import com.intellij.util.containers.ContainerUtil
import com.jetbrains.rd.platform.codeWithMe.core.config.network.ConnectionSettings
import com.jetbrains.rd.platform.codeWithMe.core.coroutines.ApplicationScopes
import com.jetbrains.rd.platform.codeWithMe.channel.StringPool
import com.jetbrains.rd.platform.codeWithMe.remote.session.errors.TransportCreationException
import com.jetbrains.rd.platform.codeWithMe.remote.transport.frames.ConnectedTransport
import com.jetbrains.rd.platform.codeWithMe.remote.transport.frames.Frame
import com.jetbrains.rd.platform.codeWithMe.remote.transport.frames.FrameFactory
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

/**
 * parentLifetime, not the lifetime passed to startTransport, is the parent of each session's
 * nested lifetime.
 */
class TransportCreatorRegistry(private val parentLifetime: Lifetime) : TransportCreatorSource {

  /**
   * Adding appends without checking for duplicates, so the same target added twice gets two jobs
   * per session.
   */
  private val creators: ConcurrentList<ConnectTarget> = ContainerUtil.createConcurrentList()

  /**
   * Reads the companion counter, so it counts startTransport calls that got past the empty check
   * across every registry instance, not only this one.
   */
  val sessionCount: Int
    get() = counter.get()

  /**
   * Returns a snapshot copy, so callers cannot change the registry through it.
   */
  override fun getCreators(): List<ConnectTarget> = creators.toList()

  override fun addCreator(creator: ConnectTarget) {
    creators.add(creator)
  }

  override fun addCreators(creators: List<ConnectTarget>) = creators.forEach { addCreator(it) }

  /**
   * Filters the live list into a new list. A type with no registered creator gives an empty list.
   */
  override fun getCreatorsByType(transportType: StringPool): List<ConnectTarget> =
    creators.filter { it.transportType() == transportType }

  override suspend fun startTransport(lifetime: Lifetime): ConnectionHandle? {
    // key.toInt() keeps the low 32 bits, and this becomes the salt for every decodeString call in
    // this method.
    val key = 65430969838361L
    LoggerProvider.getLogger().info(
      decodeString(1438100040 - (-21).toChar().code, -1438100040 - -(-15583).toChar().code, key.toInt()) + creators.size
    )
    // Throws before any future, lifetime or session id is made, so an empty registry does not
    // advance the session counter.
    if (creators.isEmpty()) {
      throw TransportCreationException(
        decodeString(1438100040 - (-22).toChar().code, 1438100040 - (-20578).toChar().code, key.toInt())
      )
    }

    // Shared by every job launched below. onCreatorFinished2 fails it only after all creators have
    // finished, so one successful completion before that wins.
    val globalResultFuture = CompletableFuture<ConnectionHandle>()

    // Each job receives this nested lifetime. The lifetime argument is used only to log the
    // session's termination.
    val con = parentLifetime.createNested()
    // getAndIncrement returns the value before the increment, so the first session in the process
    // gets id 0.
    val cid = counter.getAndIncrement()
    val sessionName =
      decodeString(1438100040 - (-23).toChar().code, -1437968970 + -(-187).toChar().code, key.toInt()) + cid
    lifetime.onTermination { logTermination(sessionName) }

    // Each job increments this counter once it is done, and onCreatorFinished2 compares the count
    // with the number of creators.
    val finishedCount = AtomicInteger(0)

    // Iterates over a snapshot, so targets added while this loop runs get no job in this session.
    creators.toList().forEach { creator: ConnectTarget ->
      val protocolName = creator.transportType().protocolName()

      val sessionNameWithProtocol =
        decodeString(1438100040 - (-8).toChar().code, 1437968970 + (-4852).toChar().code, key.toInt()) +
          protocolName +
          decodeString(1438100040 - (-9).toChar().code, -1438100040 - -(-10390).toChar().code, key.toInt()) +
          cid
      val logger = LoggerProvider.getLogger()
      // The guard keeps the string concatenation and decoding from running when debug logging is
      // off.
      if (logger.isDebugEnabled) {
        logger.debug(
          sessionNameWithProtocol +
            decodeString(1438100040 - (-10).toChar().code, -1438100040 - -(-21376).toChar().code, key.toInt()) +
            creator.name,
          null
        )
      }
      // Each launch returns at once and is not awaited here. The jobs run on the application
      // scope, not in the caller's coroutine.
      ApplicationScopes.instance()
        .scope()
        .launch(
          ApplicationScopes.context(),
          block = {
            ConnectSessionJob(
              con,
              creator,
              sessionNameWithProtocol,
              cid,
              this@TransportCreatorRegistry,
              globalResultFuture,
              finishedCount,
              sessionName
            ).run()
          }
        )
    }

    // The timeout is read once per session, and the same value is used for the wait and for its
    // log line.
    val timeLimit = ConnectionSettings.transportCreationTimeout().value
    LoggerProvider.getLogger().info(
      sessionName +
        decodeString(1438100040 - (-11).toChar().code, 1438100040 - (-17465).toChar().code, key.toInt()) +
        timeLimit.toString() +
        decodeString(1438100040 - (-12).toChar().code, -1438100040 - -(-11605).toChar().code, key.toInt())
    )

    val timeoutAction = StartTimeoutAction(
      globalResultFuture,
      sessionName
    )

    // withTimeoutOrNull gives null if the limit passes before StartTimeoutAction returns. error
    // then throws IllegalStateException, not TransportCreationException.
    val result = withTimeoutOrNull(timeLimit, timeoutAction)
      ?: error(
        decodeString(1438100040 - (-13).toChar().code, 1437968970 + (-10150).toChar().code, key.toInt()) +
          timeLimit.toString()
      )

    LoggerProvider.getLogger().info(
      sessionName +
        decodeString(1438100040 - (-14).toChar().code, 1437968970 + (-7164).toChar().code, key.toInt()) +
        result.name
    )

    return result
  }

  /**
   * Runs only when the caller's lifetime terminates and logs only at debug level.
   */
  private fun logTermination(sessionName: String) {
    val key = 10994776682157L
    val logger = LoggerProvider.getLogger()
    if (logger.isDebugEnabled) {
      logger.debug(sessionName + decodeString(-339602370 - -23484, 339602370 - 1085, key.toInt()), null)
    }
  }

  /**
   * Builds a frame from the handle's own descriptor and sends it through the same handle's sender,
   * after logging the binding at info level.
   */
  private fun bindTransport(creatorName: String, transportInfo: ConnectionHandle) {
    val key = 40081921825684L
    LoggerProvider.getLogger().info(
      creatorName + decodeString(1286976330 + 26491, 1286976330 + 31554, key.toInt()) + transportInfo.name
    )
    val frame = FrameFactory.createFrame(transportInfo.descriptor())
    transportInfo.sender().send(frame as Frame)
  }

  /**
   * Returns true only when a ConnectedTransport frame arrives within the ready timeout and reports
   * itself accepted. A timeout or any other frame type gives false.
   */
  private suspend fun awaitReady(creatorName: String, transportInfo: ConnectionHandle): Boolean {
    val key = 112581979582465L
    val timeLimit = ConnectionSettings.transportReadyTimeout().value
    LoggerProvider.getLogger().info(
      creatorName +
        decodeString(-1998162150 - -31287, 1998162150 - 24691, key.toInt()) +
        transportInfo.name +
        decodeString(-1998162150 - -31288, 1998162150 - 17011, key.toInt()) +
        timeLimit.toString()
    )

    val acknowledgeFrame = withTimeoutOrNull(
      timeLimit,
      TransportTimeoutAction(transportInfo)
    )

    // A timeout is logged only at debug level, while an unexpected frame below is logged as a
    // warning.
    if (acknowledgeFrame == null) {
      val logger = LoggerProvider.getLogger()
      if (logger.isDebugEnabled) {
        logger.debug(
          creatorName + decodeString(-1998162150 - -31289, -1998162150 - -11347, key.toInt()) + timeLimit.toString(),
          null
        )
      }
      return false
    }

    // A safe cast, so a frame of another type gives null here instead of throwing.
    val connectedTransport = acknowledgeFrame as? ConnectedTransport
    if (connectedTransport == null) {
      LoggerProvider.getLogger().warn(
        creatorName + decodeString(-1998162150 - -31290, 1998162150 - 7308, key.toInt()) + acknowledgeFrame
      )
      return false
    }

    return connectedTransport.isAccepted()
  }

  /**
   * Terminates the creator's lifetime and fails the session once every creator has finished.
   */
  private fun onCreatorFinished2(
    finishedCount: AtomicInteger,
    registry: TransportCreatorRegistry,
    globalResultFuture: CompletableFuture<ConnectionHandle>,
    sessionName: String,
    cid: Int,
    sessionNameWithProtocol: String,
    creator: ConnectTarget,
    connectionLifetime: LifetimeDefinition
  ) {
    val key = 47927894951143L
    val logger = LoggerProvider.getLogger()
    if (logger.isDebugEnabled) {
      logger.debug(
        sessionNameWithProtocol +
          decodeString(354937560 - (-6873).toChar().code, 354937560 - 29373, key.toInt()) +
          creator.name,
        null
      )
    }
    // incrementAndGet gives each caller a distinct count, so at most one caller sees the count
    // equal to the creator total. With 3 creators, the calls that see 1 and 2 only end their
    // lifetimes, and the one that sees 3 also fails the future.
    val finished = finishedCount.incrementAndGet()
    // The lifetime is ended on every call, whether or not this creator is the last one.
    connectionLifetime.terminate(true)

    // Compares with the live list size. If a handle already completed the future,
    // completeExceptionally leaves that result unchanged.
    if (finished == registry.creators.size) {
      globalResultFuture.completeExceptionally(
        TransportCreationException(
          sessionName +
            decodeString(354937560 - (-6886).toChar().code, -354937560 - -28541, key.toInt()) +
            registry.creators.size +
            decodeString(354937560 - (-6887).toChar().code, -354937560 - -(-20084).toChar().code, key.toInt()) +
            cid +
            decodeString(354937560 - (-6884).toChar().code, 354937560 - 31281, key.toInt())
        )
      )
    }
  }

  companion object {
    /**
     * Lives in the companion, so all registries share one sequence of session ids.
     */
    private val counter: AtomicInteger = AtomicInteger(0)

    /**
     * Here the counter parameter is the per-session finished count, and it shadows the companion's
     * counter. A null tag reaches onCreatorFinished2 as an empty string.
     */
    internal fun onCreatorFinished(
      counter: AtomicInteger,
      registry: TransportCreatorRegistry,
      completion: CompletableFuture<ConnectionHandle>,
      tag: String?,
      index: Int,
      logPrefix: String,
      target: ConnectTarget,
      targetLifetime: LifetimeDefinition
    ) = registry.onCreatorFinished2(counter, registry, completion, tag.orEmpty(), index, logPrefix, target, targetLifetime)

    /**
     * Gives code in the same module access to the private bindTransport and awaitReady.
     */
    internal fun bindTransport(registry: TransportCreatorRegistry, creatorName: String, transportInfo: ConnectionHandle) =
      registry.bindTransport(creatorName, transportInfo)

    internal suspend fun awaitReady(registry: TransportCreatorRegistry, creatorName: String, transportInfo: ConnectionHandle): Boolean =
      registry.awaitReady(creatorName, transportInfo)
    /**
     * Used cyclically by index % 7 in init when segments are unmasked.
     */
    private val segmentKeys: IntArray = intArrayOf(8, 87, 65, 14, 49, 14, 96)
    /**
     * Both arrays have 27 slots. decodedStrings caches each slot's result after its first decode.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>
    private val decodeTable: IntArray

    /** Decodes and caches the string stored at the slot selected by [indexPart] and [salt]. */
    private fun decodeString(indexPart: Int, keyPart: Int, salt: Int): String {
      // The index is the low 16 bits of indexPart xor salt xor 0x4141. For instance, indexPart xor
      // salt equal to 0x4143 gives slot 2.
      val index = (indexPart xor salt xor 0x4141) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The low byte of the first stored char selects the offset. A byte past the end of
        // decodeTable falls back to 0xad.
        val tableIndex = chars[0].code and 0xff
        val offset = if (tableIndex < decodeTable.size) decodeTable[tableIndex] else 0xad
        val mixed = keyPart xor salt
        // The even key comes from the low byte of keyPart xor salt and the odd key from the next
        // byte, each minus the offset and wrapped into 0..255. For example, 0x10 minus 0x20 gives
        // -16, which becomes 240.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Rotates the key right by 3 within 8 bits and mixes in the char just decoded, so each
            // key depends on all earlier output at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interning lets repeated calls share one String instance for each slot.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }

    /**
     * Each segment is unmasked with segmentKey xor segmentKeys[index % 7]. The loop makes exactly
     * two passes, one per block, each with its own segmentKey.
     */
    init {
      // Two data blocks of back-to-back segments: the first segment is 21 chars long,
      // every later one is preceded by a char holding its length.
      val strings = arrayOfNulls<String>(27)
      var count = 0
      var data = ""
      var length = data.length
      var segmentLength = 21
      var offset = -1
      var segmentKey = 125
      var secondPart = false
      while (true) {
        // Starting from -1, the first increment puts the first segment at position 0. Later
        // increments step past the length char that comes before each segment.
        offset++
        val chars = data.substring(offset, offset + segmentLength).toCharArray()
        var index = 0
        do {
          // For example, char 8 of a segment uses segmentKeys[1] combined with the current block's
          // segmentKey.
          chars[index] = (chars[index].code xor (segmentKey xor segmentKeys[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        offset += segmentLength
        // Within a block, the char at the new offset gives the next segment's length. Once the
        // offset reaches the end, the loop moves to the second block or stops.
        if (offset < length) {
          segmentLength = data[offset].code
          continue
        }
        if (secondPart) break
        secondPart = true
        data = ""
        length = data.length
        segmentLength = 21
        offset = -1
        segmentKey = 81
      }
      // The segments are stored in the order they were read, so a slot index in decodeString
      // counts across both blocks.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(27)

      decodeTable = intArrayOf(
        0x7b,0x47,0x9a,0x53,0x23,0x66,0x7,0xec,0xa0,0xff,0x17,0xda,0x54,0xb0,0xc0,0xa4,0x1b,0xb9,0x94,0x20,0xf4,0x91,0xba,0x34,
        0xe9,0x96,0x80,0xea,0x28,0x8b,0x4d,0x1f,0x3a,0xb8,0x9c,0xa9,0x3e,0x70,0x95,0x1,0xa2,0x63,0x4e,0x32,0xbb,0xf6,0x69,0x8c,
        0x6d,0xc3,0x49,0xf,0x21,0x18,0xbd,0x77,0x2b,0xbf,0xfa,0x2d,0xeb,0x16,0x1e,0x90,0xfb,0x43,0xc4,0xcd,0x7e,0x5d,0xe4,0x4,
        0x89,0xb2,0x7a,0x3b,0xe,0xab,0xed,0xbc,0x4c,0xa1,0x2,0xb6,0x42,0xa7,0x85,0x98,0xd5,0xcf,0x9,0x59,0x52,0xf7,0x51,0x30,
        0xce,0x88,0x79,0x41,0xdf,0x62,0xc8,0xe6,0x60,0x29,0xa3,0xe1,0xb5,0x10,0xcb,0x55,0xd8,0x57,0xca,0x1d,0x5a,0x78,0xb1,0xa8,
        0xe7,0xd2,0xf3,0x65,0xb4,0x71,0xb7,0x5e,0xc5,0xd0,0xc,0xb,0x2c,0x3d,0xee,0x33,0xd4,0x8a,0xe3,0xcc,0x9b,0x40,0xa6,0x8d,
        0xb3,0x6,0xc7,0x6b,0x9f,0xaf,0xd6,0xf2,0xef,0x9e,0x7d,0x11,0x50,0xdb,0x8,0x8e,0xf8,0x1a,0xc6,0xe0,0xbe,0x74,0x4b,0x81,
        0xac,0x19,0xe8,0xde,0xc1,0x84,0x5b,0xf1,0xf9,0xe5,0x4f,0x22,0x68,0xd7,0x9d,0x38,0xfc,0xc2,0x1c,0x45,0xa,0x24,0xc9,0x93,
        0x58,0x36,0x27,0x75,0x26,0x3c,0xf5,0x6c,0xd1,0x15,0x44,0xe2,0x82,0x6a,0x14,0x64,0x39,0x35,0x8f,0xdc,0xf0,0x2a,0xd9,0xa5,
        0x13,0x2e,0x61,0x0,0x46,0x6e,0x5,0xaa,0x31,0xd3,0x99,0x5f,0x25,0xdd,0x76,0x72,0x87,0x12,0x73,0x83,0x67,0x2f,0x92,0x5c,
        0x7c,0xae,0x3f,0x7f,0x3,0x86,0xd,0xfe,0x48,0x37,0x6f,0x97,0x56,0xfd,0x4a
      )
    }
  }
}
