/*
 * Starts this host in unattended mode: premain decides whether to override the new UI setting for
 * the session and turns unattended mode on, then start runs some setup steps, reads the port and
 * listen address from the command line, records restart arguments, initializes the host and prints
 * its direct link. premain must run before start, because start reads needsToStoreNewUiInStart,
 * which only premain sets. Every message, option name and reflective argument comes from a string
 * table that is decoded on first use and kept in a cache.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.IconManager
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.ArgPacker
import com.jetbrains.rdserver.ports.FixedPortSpec
import com.jetbrains.rdserver.ports.PortSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.apache.commons.cli.DefaultParser
import org.apache.commons.cli.Option
import org.apache.commons.cli.Options
import java.lang.reflect.InvocationTargetException
import java.net.InetAddress
import kotlin.io.path.exists

object UnattendedStarterUtil {
    // Per-position masks used to unpack the string table.
    private val unpackMasks = intArrayOf(48, 65, 14, 56, 43, 110, 46)

    // Byte substitution used to derive the per-string decoding keys.
    private val substitutionTable = intArrayOf(
        174, 34, 83, 62, 188, 39, 73, 152, 12, 193, 70, 149, 100, 47, 180, 228,
        2, 170, 75, 197, 235, 251, 169, 14, 203, 175, 109, 140, 227, 246, 21, 4,
        71, 221, 253, 58, 181, 196, 33, 198, 19, 208, 3, 112, 226, 126, 209, 143,
        111, 237, 186, 49, 42, 135, 146, 85, 104, 90, 248, 156, 247, 48, 86, 25,
        63, 80, 131, 60, 141, 8, 119, 105, 194, 103, 61, 69, 212, 155, 77, 54,
        210, 45, 82, 65, 136, 57, 96, 223, 243, 116, 165, 72, 121, 44, 93, 139,
        27, 88, 59, 217, 132, 252, 66, 134, 92, 242, 87, 166, 68, 32, 233, 123,
        18, 239, 219, 216, 215, 164, 102, 107, 236, 148, 43, 231, 177, 142, 76, 120,
        168, 167, 199, 26, 202, 41, 153, 183, 81, 178, 225, 23, 138, 15, 229, 98,
        222, 37, 122, 56, 245, 151, 1, 91, 129, 159, 84, 110, 64, 234, 211, 207,
        17, 36, 220, 137, 89, 150, 205, 154, 179, 30, 204, 232, 250, 11, 176, 171,
        53, 46, 213, 118, 22, 20, 241, 214, 117, 184, 160, 192, 115, 161, 162, 218,
        200, 163, 38, 50, 74, 51, 9, 191, 5, 206, 185, 187, 190, 31, 240, 127,
        13, 78, 113, 128, 16, 124, 10, 28, 29, 24, 114, 255, 230, 244, 97, 254,
        158, 147, 7, 40, 133, 201, 52, 125, 55, 173, 145, 249, 182, 224, 67, 108,
        106, 35, 195, 94, 101, 99, 79, 189, 130, 172, 0, 238, 157, 144, 95, 6
    )

    /**
     * Holds the 29 encoded table entries filled in by the init block; decryptedStrings caches the
     * decoded text under the same slot number.
     */
    private val encryptedStrings = arrayOfNulls<String>(29)
    private val decryptedStrings = arrayOfNulls<String>(29)

    /**
     * The second call starts at the index the first call returned, so both groups of entries sit
     * next to each other in encryptedStrings with no gap or overlap.
     */
    init {
        val next = unpackStrings("", 25, 53, 0)
        unpackStrings("", 4, 76, next)
    }

    private val logger = Logger.getInstance(UnattendedStarterUtil::class.java)
    /**
     * Set by premain when the session overrides the UI value, and read by start to save that
     * value.
     */
    internal var needsToStoreNewUiInStart: Boolean = false

    internal fun premain() {
        val key = 119968636621546L
        // The method is called statically through reflection. Unwrapping InvocationTargetException
        // means callers see the exception the target itself threw, not the reflection wrapper.
        val flagArguments = ArgPacker.packArgs(decryptString(-1610063880 - 52705, -1610063880 - 36695, key.toInt()))
        val flagMethod = ArgPacker.resolveMethod(5895209343904294558L, key)
        val flagValue = try {
            flagMethod.invoke(null, *flagArguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        } as String?

        var newUiFlagRead: Boolean? = UnattendedHostManager.toBooleanWithNumerics(flagValue)
        // A readable value is only logged. With no value, true is chosen only when a certain path
        // under the config directory does not exist; otherwise the flag stays null and nothing is
        // overridden.
        if (newUiFlagRead != null) {
            logger.info(
                decryptString(-1610063880 - 52706, -1610063880 - 57087, key.toInt()) + newUiFlagRead +
                        decryptString(-1610063880 - 52707, -1610063880 - 40068, key.toInt())
            )
        } else if (!PathManager.getConfigDir()
                .resolve(decryptString(-1610063880 - 52708, 1610063880 + 55934, key.toInt()))
                .exists()
        ) {
            logger.info(decryptString(-1610063880 - 52710, -1610063880 - 30895, key.toInt()))
            newUiFlagRead = true
        }
        // An override happens only when the chosen value differs from the current UI, so an
        // unchanged value leaves the setting alone and start has nothing to save.
        if (newUiFlagRead != null && newUiFlagRead != ExperimentalUI.isNewUI()) {
            NewUiValue.overrideNewUiForOneRemDevSession(newUiFlagRead)
            needsToStoreNewUiInStart = true
        }
        UnattendedHostManager.getInstance().setUnattendedMode(true)
    }

    /**
     * Makes up to three reflective calls with pairs of decoded arguments, all through the same
     * resolved method id; the first call is made only when shouldTrustAllProjects is set.
     */
    private fun setupInitialConfiguration() {
        val key = 114178430805452L
        logger.info(decryptString(-1020248880 + 43111, 1020248880 - 37778, key.toInt()))

        if (UnattendedHostManager.shouldTrustAllProjects) {
            val trustArguments = ArgPacker.packArgs(
                decryptString(-1020248880 + 43110, -1020248880 + 39972, key.toInt()),
                decryptString(-1020248880 + 43113, -1020248880 + 42731, key.toInt())
            )
            val trustMethod = ArgPacker.resolveMethod(2354129189171658477L, key)
            try {
                trustMethod.invoke(null, *trustArguments)
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        val firstArguments = ArgPacker.packArgs(
            decryptString(-1020248880 + 43112, -1020248880 + 20082, key.toInt()),
            decryptString(-1020248880 + 43115, -1020248880 + 20663, key.toInt())
        )
        val firstMethod = ArgPacker.resolveMethod(2354129189171658477L, key)
        try {
            firstMethod.invoke(null, *firstArguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        val secondArguments = ArgPacker.packArgs(
            decryptString(-1020248880 + 43114, -1020248880 + 49307, key.toInt()),
            decryptString(-1020248880 + 43117, -1020248880 + 22386, key.toInt())
        )
        val secondMethod = ArgPacker.resolveMethod(2354129189171658477L, key)
        try {
            secondMethod.invoke(null, *secondArguments)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * With stopAtNonOption set to true, the first token that is not a known option and every token
     * after it are returned untouched, so the remaining application arguments keep their order.
     */
    internal fun stripRemoteDevArguments(args: List<String>): Array<String> {
        val parser = DefaultParser()
        val options = buildCommonRemoteModeCliOptions()
        return parser.parse(options, args.toTypedArray(), true).args
    }

    internal suspend fun start(defaultPort: PortSpec, args: List<String>, overrideOptionSet: Options? = null) {
        val key = 87659771553218L
        // Icons are activated only in a headless environment; a desktop session skips this.
        if (application.isHeadlessEnvironment()) {
            IconManager.activate(null)
        }
        setupInitialConfiguration()
        CustomInstallPathHelper.checkPath()
        if (needsToStoreNewUiInStart) {
            // Runs on the EDT with any modality, so saving the UI value is not held back by an
            // open modal dialog.
            withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
                ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
            }
        }

        val parser = DefaultParser()

        // Default options are parsed with stopAtNonOption on, like stripRemoteDevArguments. A
        // caller's option set is parsed strictly, so a token that starts with a dash and matches
        // no option throws an exception.
        val commandLine = parser.parse(overrideOptionSet ?: buildCommonRemoteModeCliOptions(), args.toTypedArray(), overrideOptionSet == null)

        // An absent value falls back to defaultPort. A value such as "5990" becomes
        // FixedPortSpec(5990), and a non-numeric value throws NumberFormatException.
        val port = commandLine.getOptionValue('p')?.toInt()?.let(::FixedPortSpec) ?: defaultPort
        // InetAddress.getByName may do a name lookup, and it throws UnknownHostException when the
        // name cannot be resolved.
        val backendHostname = commandLine.getOptionValue('l')?.let { InetAddress.getByName(it) }
        // The restart arguments begin with one fixed entry. For each option that was given, a
        // decoded marker and its value are then added, so a restart reuses the same address and
        // port.
        val mainAppArgs = mutableListOf(decryptString(510910860 + 50083, -510910860 - 48025, key.toInt()))
        commandLine.getOptionValue('l')?.let {
            mainAppArgs.addAll(listOf(decryptString(510910860 + 50082, -510910860 - 46722, key.toInt()), it))
        }
        commandLine.getOptionValue('p')?.let {
            mainAppArgs.addAll(listOf(decryptString(510910860 + 50081, 511041930 - 62331, key.toInt()), it))
        }
        Restarter.setMainAppArgs(mainAppArgs)

        UnattendedHostManager.getInstance().initUnattendedMode(backendHostname, port)

        // Publish the obtained remDev link.
        val link = UnattendedHostManager.getInstance().remoteDevDirectLink()!!
        // The !! above throws if the manager has no link after initialization. The link is printed
        // to standard output and also written to the log.
        println(decryptString(510910860 + 50080, 510910860 + 57437, key.toInt()) + link)
        logger.info(decryptString(510910860 + 50079, -510910860 - 52271, key.toInt()) + link)
    }

    /**
     * Builds two options. Each has a long name, a description and one required argument, all taken
     * from the string table.
     */
    internal fun buildCommonRemoteModeCliOptions(): Options {
        val key = 35596930129884L
        Options().run {
            this.addOption(
                Option.builder("")
                    .longOpt(decryptString(-241168800 - 12073, 241168800 + 26575, key.toInt()))
                    .desc(decryptString(-241168800 - 12074, 241168800 + 33540, key.toInt()))
                    .hasArg()
                    .argName(decryptString(-241168800 - 12071, -241168800 - 21375, key.toInt()))
                    .build()
            )
            this.addOption(
                Option.builder("")
                    .longOpt(decryptString(-241168800 - 12072, -241168800 - 15961, key.toInt()))
                    .desc(decryptString(-241168800 - 12069, -241168800 - 31871, key.toInt()))
                    .hasArg()
                    .argName(decryptString(-241168800 - 12070, 241168800 + 7403, key.toInt()))
                    .build()
            )
            return this
        }
    }

    // Splits the packed data into length-prefixed chunks and unmasks each one into [encryptedStrings].
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, startIndex: Int): Int {
        // The first chunk's length is passed in. After that, each chunk's length is read from the
        // single character just before it, and that character is skipped.
        var index = startIndex
        var position = 0
        var chunkLength = firstLength
        while (true) {
            val chars = packed.substring(position, position + chunkLength).toCharArray()
            for (i in chars.indices) {
                // Each character is XORed with the call's mask and one of seven position masks,
                // chosen by its index within the chunk modulo 7.
                chars[i] = (chars[i].code xor (mask xor unpackMasks[i % 7])).toChar()
            }
            encryptedStrings[index++] = String(chars).intern()
            position += chunkLength
            // The loop ends once the read position reaches the end of the packed data, and it
            // returns the next free slot in encryptedStrings.
            if (position >= packed.length) {
                return index
            }
            chunkLength = packed[position].code
            position++
        }
    }

    // Decodes one entry of the string table on first use and caches the result.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
        // The result is masked to 16 bits and used directly as the slot in both arrays.
        val slot = (index xor key xor 0xffffc0fd.toInt()) and 0xffff
        if (decryptedStrings[slot] == null) {
            val chars = encryptedStrings[slot]!!.toCharArray()
            val shift = substitutionTable[chars[0].code and 0xff]
            val mixed = seed xor key
            // Two running keys come from seed xor key: the low byte decodes even positions, the
            // next byte decodes odd positions, and each is lowered by the table value picked by
            // the first character. A negative result wraps into 0..255; for example, 5 - 20 = -15
            // becomes 241.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Each key is rotated right by 3 bits within a byte and then XORed with the
                    // character just decoded. For example, 0x10 becomes 0x02, and XOR with 'A'
                    // (0x41) gives 0x43, so every character depends on the ones decoded before it
                    // at the same parity.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            decryptedStrings[slot] = String(chars).intern()
        }
        return decryptedStrings[slot]!!
    }
}
