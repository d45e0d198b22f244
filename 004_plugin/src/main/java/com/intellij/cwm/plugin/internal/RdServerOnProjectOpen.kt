/*
 * Runs once per process when a project opens. It reads three values through a reflectively
 * resolved method, may pass a port and host to the project's license manager, and, if a file path
 * was given, writes a session link to that file once the lobby configuration has loaded. The class
 * keeps its text in packed blobs. unpackStrings splits them into a table when the companion is
 * initialized, and decodeString turns one table slot into text on first use and caches it. Every
 * failure inside execute is caught and logged, so opening the project is never interrupted.
 */
package com.intellij.cwm.plugin.internal

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.license.LicenseFlags
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import kotlinx.coroutines.flow.first
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.writeText

/**
 * Startup activity whose shared state lives in the companion, so it is common to every project
 * opened in the process.
 */
class RdServerOnProjectOpen : ProjectActivity {

  companion object {
    // Keys for unpacking the packed string blobs, cycled per character
    private val SEGMENT_KEYS = intArrayOf(30, 49, 74, 58, 11, 95, 74)

    // Initial key for decoding a string slot, chosen by its first character
    private val DECODE_KEYS = intArrayOf(
      179, 165, 39, 143, 174, 14, 250, 94, 230, 125,
      225, 45, 99, 224, 0, 222, 132, 60, 31, 97,
      27, 146, 144, 116, 42, 123, 117, 215, 203, 13,
      65, 51, 82, 198, 104, 246, 192, 249, 142, 149,
      254, 3, 152, 172, 171, 236, 138, 103, 255, 233,
      18, 54, 202, 237, 28, 124, 169, 11, 178, 9,
      135, 96, 38, 66, 131, 160, 199, 231, 140, 47,
      207, 170, 1, 71, 247, 193, 129, 83, 78, 164,
      29, 226, 120, 234, 244, 56, 209, 67, 181, 73,
      219, 188, 177, 243, 79, 2, 201, 238, 101, 148,
      98, 33, 92, 40, 158, 213, 210, 156, 130, 197,
      107, 189, 70, 173, 252, 205, 48, 74, 186, 139,
      17, 200, 191, 8, 5, 109, 24, 126, 232, 134,
      168, 195, 153, 22, 216, 245, 223, 75, 76, 58,
      84, 242, 68, 72, 194, 86, 25, 93, 183, 196,
      91, 167, 43, 121, 55, 241, 136, 21, 81, 105,
      141, 41, 119, 180, 208, 36, 228, 12, 229, 52,
      176, 90, 253, 61, 166, 37, 122, 59, 151, 4,
      133, 211, 154, 87, 89, 100, 30, 137, 240, 115,
      248, 53, 69, 161, 46, 184, 217, 50, 63, 227,
      7, 64, 80, 111, 49, 108, 190, 128, 218, 251,
      32, 182, 155, 20, 114, 175, 34, 221, 112, 26,
      95, 206, 15, 77, 110, 44, 127, 118, 147, 35,
      204, 185, 159, 19, 88, 10, 163, 220, 145, 212,
      23, 187, 16, 6, 235, 57, 85, 62, 157, 162,
      113, 102, 106, 150, 214, 239
    )

    /**
     * Declaration order matters: the key tables and this table must exist before the decodeString
     * calls below run during companion initialization.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache indexed by slot, the same size as the packed table; a slot of 38 or more would throw.
     */
    private val decodedStrings = arrayOfNulls<String>(38)

    @JvmField
    val listenOnProjectOpenPortProperty: String = decodeString(533357398, 533359400, 533354786)
    @JvmField
    val listenOnInterfaceProperty: String = decodeString(533357393, 533362417, 533354786)
    private val createSessionJoinLinkFileOnProjectOpenProperty: String = decodeString(533357392, -533360899, 533354786)
    private val logger = Logger.getInstance(RdServerOnProjectOpen::class.java)
    /**
     * A process-wide flag rather than a per-project one, so only the first qualifying project
     * opening gets past the guard in execute.
     */
    private val initiatedListening = AtomicBoolean(false)

    // Each blob is a run of segments; the length of every segment after the first is stored right before it
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(38)
      var count = 0
      for ((blob, firstLength, blobKey) in listOf(Triple("", 43, 110), Triple("", 28, 116))) {
        var length = firstLength
        var offset = 0
        while (true) {
          val chars = blob.substring(offset, offset + length).toCharArray()
          for (index in chars.indices) {
            // The key index restarts at 0 for each segment, so character 9 uses SEGMENT_KEYS[2] =
            // 74; with blobKey 110 that gives 110 xor 74 = 36.
            chars[index] = (chars[index].code xor (blobKey xor SEGMENT_KEYS[index % 7])).toChar()
          }
          // count carries on across both blobs, so the second blob's segments follow the first's
          // in the table.
          table[count++] = String(chars).intern()
          offset += length
          // Reaching the end of the blob ends it; otherwise the next character's code is the next
          // segment length, and that character is skipped.
          if (offset >= blob.length) break
          length = blob[offset].code
          offset++
        }
      }
      return table
    }

    private fun decodeString(index: Int, mask: Int, seed: Int): String {
      // Only the low 16 bits of the combined value pick the slot.
      val slot = (index xor seed xor 0x3a57) and 0xffff
      // A cached slot is returned as is, so mask plays no part after the first call for that slot.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // DECODE_KEYS has 256 entries, so any low byte of the first character is a valid index.
      val shift = DECODE_KEYS[chars[0].code and 0xff]
      val combined = mask xor seed
      var evenKey = (combined and 0xff) - shift
      // Wraps the subtraction into 0..255; for example, a low byte of 16 with shift 40 gives 16 -
      // 40 = -24, which becomes 232.
      if (evenKey < 0) evenKey += 256
      var oddKey = ((combined and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // Rotates the 8-bit key right by 3 and mixes in the just-decoded character, so each even
          // position depends on the previous even one.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          // Same chaining as the even positions, kept separate for odd positions.
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decodedStrings[slot] = result
      return result
    }

    /**
     * Packs the argument, resolves a static method from two longs, invokes it with no receiver and
     * casts the result to a nullable String.
     */
    private fun invokeReflectively(argument: String, key: Long): String? {
      val arguments = ArgPacker.packArgs(argument)
      val method = ArgPacker.resolveMethod(-8924630492078343464L, key)
      try {
        return method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Rethrows the exception raised inside the invoked method instead of the reflection
        // wrapper.
        throw e.targetException
      }
    }
  }

  override suspend fun execute(project: Project) {
    val key = 67194025444827L
    // The seed is the low 32 bits of key and is combined into every decodeString slot below.
    val seed = key.toInt()
    try {
      // Returns before the flag is set, so a later project can still start things if availability
      // changes.
      if (!CodeWithMeAvailabilityService.isAvailable()) return
      // If Rd Server is already running, no extra work should be done.
      if (initiatedListening.getAndSet(true)) {
        return
      }

      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      InplaceRefactoring.setShowBalloonInHeadlessMode(true)

      // A value that is not an integer gives null, the same as a missing one.
      val port = invokeReflectively(decodeString(-737886324, -737878725, seed), key)?.toIntOrNull()
      val host = invokeReflectively(decodeString(-737886323, 737899953, seed), key)
      val file = invokeReflectively(decodeString(-737886322, 737900368, seed), key)?.let { Path.of(it).toAbsolutePath() }
      // A port and a file together fail with IllegalStateException, which the outer catch logs.
      check(port == null || file == null) { decodeString(-737886321, -737882838, seed) }
      if (port != null) {
        logger.info("${decodeString(-737886328, -737885915, seed)}$port${decodeString(-737886327, 737889167, seed)}$host")
        // A missing host falls back to a decoded default.
        LicenseFlags.getManager(project).setLicense(host ?: decodeString(-737886326, -737869863, seed), port)
      }
      // Without a file path there is nothing more to do.
      val path = file ?: return
      logger.info("${decodeString(-737886325, 737900169, seed)}$path")
      // An existing file is moved to a new temporary file in the same directory and then deleted.
      if (Files.exists(path)) {
        logger.info("$path${decodeString(-737886332, 737879948, seed)}")
        val tmpLinkFile = Files.createTempFile(path.parent, "", decodeString(-737886331, 737874456, seed))
        val tmpLinkFileAbsolute = tmpLinkFile.toAbsolutePath()
        Files.move(path, tmpLinkFileAbsolute)
        logger.info("${decodeString(-737886336, -737888291, seed)}$path${decodeString(-737886335, 737876437, seed)}$tmpLinkFileAbsolute")
        Files.delete(tmpLinkFileAbsolute)
        logger.info("${decodeString(-737886334, 737872927, seed)}$tmpLinkFileAbsolute")
      }

      // The exception message carries the class name, its class loader and the current client id.
      val lobbyService = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                         ?: throw RuntimeException("${decodeString(-737886333, -737882151, seed)}${CodeWithMeSystemSettings::class.java.name}${decodeString(-737886308, -737881788, seed)}${CodeWithMeSystemSettings::class.java.classLoader}${decodeString(-737886307, 737879011, seed)}${ClientId.currentOrNull})")

      // Suspends until the flow emits a configuration other than Loading, so the Loading branch
      // below is there only to make the when exhaustive.
      val lobbyConfig = lobbyService.currentConfig.first {
        it !is LobbyServerConfiguration.Loading
      }
      when (lobbyConfig) {
        is LobbyServerConfiguration.Loading -> {
          error(decodeString(-737886315, -737884271, seed))
        }

        is LobbyServerConfiguration.Disabled -> {
          // Disabled and Enterprise lobbies end here with IllegalStateException, which is logged
          // by the catch.
          error(decodeString(-737886306, 737871933, seed))
        }

        is LobbyServerConfiguration.Enterprise -> {
          error(decodeString(-737886305, -737876965, seed))
        }

        is LobbyServerConfiguration.Public -> {
          // An editable URL still pointing at the default lobby is replaced with a fixed one
          if (lobbyConfig.url.isEditable && lobbyConfig.url.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            logger.error(decodeString(-737886312, -737870010, seed))
            val lobbyServiceToSet = ApplicationManager.getApplication().getService(CodeWithMeSystemSettings::class.java)
                                    ?: throw RuntimeException("${decodeString(-737886311, 737893124, seed)}${CodeWithMeSystemSettings::class.java.name}${decodeString(-737886310, -737895544, seed)}${CodeWithMeSystemSettings::class.java.classLoader}${decodeString(-737886309, -737899945, seed)}${ClientId.currentOrNull})")
            // Stores a fixed URL through a freshly fetched service; the URL constructor throws on
            // malformed text.
            lobbyServiceToSet.setLobbyUrlToPropertiesComponent(URL(decodeString(-737886316, 737897323, seed)))
          }

          // Uses the configuration captured before the update above, not the newly stored URL.
          val lobbyServerURL = lobbyConfig.url.serverURL
          logger.info("${decodeString(-737886314, 737869996, seed)}$lobbyServerURL")
          // Blocks for up to one minute; a timeout throws and ends in the catch, so no file is
          // written.
          val sessionLink = LicenseFlags.getManager(project).serverUrlFuture()
            .toCompletableFuture().get(1, TimeUnit.MINUTES)
          logger.info("${decodeString(-737886313, 737878475, seed)}$sessionLink" +
                      "${decodeString(-737886320, -737878944, seed)}$path")
          // Creates or overwrites the file with the link's string form.
          path.writeText(sessionLink.toString())
          logger.info("${decodeString(-737886318, 737883904, seed)}$sessionLink" +
                      "${decodeString(-737886317, 737873522, seed)}$path")
        }
      }
    }
    catch (t: Throwable) {
      // Catches every Throwable, so execute never propagates a failure to the platform.
      logger.error("${decodeString(-737886292, 737871239, seed)}${t.message}", t)
    }
  }
}
