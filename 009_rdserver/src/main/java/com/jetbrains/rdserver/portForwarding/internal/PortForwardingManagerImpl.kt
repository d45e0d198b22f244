/*
 * Keeps the server's list of forwarded and exposed ports and serves as the base that concrete port
 * forwarding managers extend. Creation goes through createDirectPort or the suspending
 * createReversePort. Each one asserts the event dispatch thread, requires forwarding to be
 * enabled, builds a ForwardedPortImpl and validates it against a snapshot of the current list
 * before appending it, so a failed attempt leaves the list unchanged. Readers get copies or
 * filtered views of the same ViewableList, and removePort invalidates a port before taking it out.
 * Log and error texts come from decryptString, which reads tables the companion object builds once
 * when the class loads.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.intellij.util.concurrency.annotations.RequiresEdt
import com.jetbrains.codeWithMe.model.portForwardingModel
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortAlreadyForwardedException
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingManager
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortPresentation
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rdserver.core.protocol
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpForwardingConfigurationImpl
import com.jetbrains.rdserver.portForwarding.internal.configuration.PerClientTcpReversedForwardingConfigurationImpl
import com.jetbrains.rdserver.unattendedHost.getControllerSessionOrNull

abstract class PortForwardingManagerImpl : LifetimedService(), PortForwardingManager {

  /**
   * Starts as false, so every create call fails its requirement until this property is set to
   * true; isPortForwardingEnabled reads its current value.
   */
  val portForwardingEnabled = Property(false)

  /**
   * Only this class adds to or removes from the list, and subscribers see each change through
   * forwardedPorts.
   */
  private val mutableForwardedPortsList = ViewableList<ForwardedPortImpl>()

  internal val forwardedPorts: IViewableList<ForwardedPortImpl>
    get() = mutableForwardedPortsList

  /**
   * @throws PortAlreadyForwardedException if the specified [portNumber] is already forwarded
   */
  @Deprecated("Please use tryCreatePort() method instead.")
  protected fun createPort(
    portNumber: Int,
    labels: Set<String>,
    configuration: PortConfiguration,
    presentation: PortPresentation
  ): ForwardedPort {
    // Wraps createDirectPort for callers that expect exceptions. Success returns the port, an
    // already-forwarded error becomes PortAlreadyForwardedException, and any other error becomes
    // an IllegalStateException carrying the result message.
    when (val result = createDirectPort(portNumber, configuration, presentation, labels)) {
      is PortForwardingResult.Success -> return result.port
      is PortForwardingResult.Error -> when (result) {
        is PortForwardingResult.PortAlreadyForwarded -> {
          // Per-client reversed ports clash with ports forwarded on the frontend side, and all
          // others clash with backend ports, so the configuration decides which filter is used.
          val forwardedPorts = when {
            isPerClientReversedForwardedPort(configuration) -> with(ForwardedPortsFilter) { forwardedPorts.filterFrontendForwardedPorts(portNumber) }
            else -> with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
          }
          // single() throws if the filter finds no port or more than one, so this relies on
          // exactly one existing port holding that number.
          throw PortAlreadyForwardedException(result.message, forwardedPorts.single())
        }
        else -> error(result.message)
      }
    }
  }

  protected fun createDirectPort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    // toInt() keeps only the low 32 bits of this value, which becomes the key argument of every
    // decryptString call in the method.
    val stringKey = 75227060390862L
    // Fails when called off the event dispatch thread, so list changes made here happen only on
    // that thread.
    ThreadingAssertions.assertEventDispatchThread()

    assertPortForwardingEnabled()

    val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    // Validation runs on a copy of the current list. A non-null result is an error and is returned
    // before anything is logged or added.
    val failedResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)
    if (failedResult != null) return failedResult

    // getMoniker throws for configurations that are neither URL exposure nor TCP forwarding, and
    // because it runs before the add, such a port is never stored.
    logger.info(decryptString(-708171210 - 13739, -708171210 - 28541, stringKey.toInt()) + portNumber +
                decryptString(-708171210 - 13746, 708171210 + 40638, stringKey.toInt()) + port.configuration.javaClass.simpleName +
                decryptString(-708171210 - 13745, 708171210 + 33314, stringKey.toInt()) + getMoniker(configuration) +
                decryptString(-708171210 - 13744, -708171210 - 23699, stringKey.toInt()) + labels)
    // Adding to the ViewableList notifies anyone viewing forwardedPorts.
    mutableForwardedPortsList.add(port)
    logger.info(decryptString(-708171210 - 13743, -708171210 - 27154, stringKey.toInt()) + portNumber + "")

    return PortForwardingResult.Success(port)
  }

  /**
   * Follows the same steps as createDirectPort but adds a confirmation round trip before the port
   * is added. Because it is suspend, it must run in a coroutine on the event dispatch thread for
   * the assertion to pass.
   */
  protected suspend fun createReversePort(
    portNumber: Int,
    configuration: PortConfiguration,
    presentation: PortPresentation,
    labels: Set<String> = emptySet(),
  ): PortForwardingResult {
    val stringKey = 54353764498865L
    ThreadingAssertions.assertEventDispatchThread()

    assertPortForwardingEnabled()

    val port = ForwardedPortImpl.create(portNumber, labels, configuration, presentation)

    val failedResult = ForwardedPortValidator.validatePort(forwardedPorts.toList(), port)
    if (failedResult != null) return failedResult

    // Suspends until the controlling client answers. A refusal returns DeclinedByUsers without
    // adding the port, and a missing session throws inside isForwardingConfirmed.
    if (!isForwardingConfirmed(portNumber)) {
      return PortForwardingResult.DeclinedByUsers(portNumber)
    }

    mutableForwardedPortsList.add(port)
    logger.info(decryptString(-953403180 + 18986, 953403180 - 29515, stringKey.toInt()) + portNumber + "")

    return PortForwardingResult.Success(port)
  }

  @Deprecated("Please use getPorts() method instead or consider using methods from one of the dedicated interfaces: [GlobalPortForwardingManager] or [PerClientPortForwardingManager].")
  @RequiresEdt
  override fun getPorts(hostPortNumber: Int): List<ForwardedPort> {
    // Returns only direct ports whose target number matches; reversed ports with the same number
    // are left out.
    return with(ForwardedPortsFilter) { forwardedPorts.filterForwardedPortsByTargetPortNumber(PortDirectionType.DIRECT, hostPortNumber) }
  }

  @RequiresEdt
  override fun getPorts(): List<ForwardedPort> {
    // Returns a copy, so later adds and removes don't change a list already handed out.
    return mutableForwardedPortsList.toList()
  }

  @RequiresEdt
  override fun getPorts(label: String): List<ForwardedPort> {
    // Ports with no labels never match, and a label shared by several ports returns all of them in
    // list order.
    return mutableForwardedPortsList.filter { label in it.labels }
  }

  @RequiresEdt
  override fun removePort(port: ForwardedPort): Boolean {
    val stringKey = 17651281451120L

    logger.info(decryptString(1034142300 + 9415, -1034142300 - 6063, stringKey.toInt()) + port.targetPortNumber + "")
    // A port not in the list, including one already removed, gets only a debug message and yields
    // false.
    if (!mutableForwardedPortsList.contains(port)) {
      logger.debug {
        decryptString(1034142300 + 9412, 1034142300 + 14094, stringKey.toInt()) + port.targetPortNumber +
        decryptString(1034142300 + 9413, -1034142300 + 13196, stringKey.toInt())
      }
      return false
    }
    (port as ForwardedPortImpl).isValid = false
    // remove returns true here because contains just succeeded on the same thread.
    return mutableForwardedPortsList.remove(port)
  }

  private fun assertPortForwardingEnabled() {
    val stringKey = 39617778314617L
    // require throws IllegalArgumentException with the decoded message when the enabled property
    // is false.
    require(isPortForwardingEnabled()) { decryptString(-999933030 - 26988, 999933030 + 40695, stringKey.toInt()) }
  }

  fun isPortForwardingEnabled() = portForwardingEnabled.value

  private fun getMoniker(configuration: PortConfiguration): String {
    val stringKey = 102744215701324L
    // URL exposure is named by its URL and TCP forwarding by its type; the result only feeds the
    // log line in createDirectPort.
    return when (configuration) {
      is PortConfiguration.UrlExposure -> configuration.exposedUrl
      is PortConfiguration.TcpForwarding -> configuration.type.toString()
      else -> kotlin.error(decryptString(-7995270 - 34914, 7995270 + 56894, stringKey.toInt()) + configuration::class.java)
    }
  }

  /**
   * Checks a port before it is accepted. The target number must be in the valid range, and further
   * checks depend on the configuration kind and whether the caller is per-client. A failed check
   * throws IllegalStateException, except a clash with a backend port, which throws
   * PortAlreadyForwardedException.
   */
  private fun checkPort(port: ForwardedPort, isPerClient: Boolean) {
    val stringKey = 62012377291234L

    check(port.targetPortNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-1639423560 - 31489, -1639423560 - 25234, stringKey.toInt()) + port.targetPortNumber +
      decryptString(-1639423560 - 31488, 1639423560 + 54676, stringKey.toInt())
    }

    val configuration = port.configuration
    // Branches are tried in order, so a global port checked with isPerClient true skips the first
    // branch and reaches the error branch unless a later one matches. A configuration that reaches
    // the exposed-port test passes with no further checks.
    when {
      isGlobalForwardedPort(configuration) && !isPerClient -> {
        assertPortNotForwarded(port.targetPortNumber)
      }

      configuration is PerClientTcpForwardingConfigurationImpl && isPerClient -> {
        // Per-client kinds also need their preferred port number in range, and that is checked
        // before the clash with existing backend ports.
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }

      configuration is PerClientTcpReversedForwardingConfigurationImpl && isPerClient -> {
        assertPortNumber(configuration.attributes.preferredPortNumber)
        assertPortNotForwarded(port.targetPortNumber)
      }

      isExposedPort(configuration) -> {
        // exposed ports need no further checks
      }

      else -> error(decryptString(-1639423560 - 31487, -1639423560 - 51317, stringKey.toInt()) + configuration::class.java.name)
    }
  }

  /**
   * Throws IllegalStateException when the number falls outside
   * PortForwardingConfiguration.validPortsRange.
   */
  private fun assertPortNumber(portNumber: Int) {
    val stringKey = 67277619337625L
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-1251587430 - 41945, -1251587430 - 26559, stringKey.toInt()) + portNumber + ""
    }
  }

  /**
   * Applies the same range test as assertPortNumber, but its message also names the allowed range.
   */
  private fun assertPortNumberInRange(portNumber: Int) {
    val stringKey = 61767977770623L
    check(portNumber in PortForwardingConfiguration.validPortsRange) {
      decryptString(-2053080480 - 22842, 2053080480 + 24258, stringKey.toInt()) + PortForwardingConfiguration.validPortsRange +
      decryptString(-2053080480 - 22847, 2053080480 + 17816, stringKey.toInt()) + portNumber + ""
    }
  }

  private fun assertPortNotForwarded(portNumber: Int) {
    val stringKey = 136104990837824L
    // Only backend-forwarded ports count; if several hold the number, the first one is attached to
    // the exception.
    val backendForwardedPorts = with(ForwardedPortsFilter) { forwardedPorts.filterBackendForwardedPorts(portNumber) }
    if (backendForwardedPorts.isNotEmpty()) {
      throw PortAlreadyForwardedException(
        decryptString(-1772197470 - 13955, -1772197470 + 5488, stringKey.toInt()) + portNumber +
        decryptString(-1772197470 - 13958, -1772197470 - 24068, stringKey.toInt()),
        backendForwardedPorts.first()
      )
    }
  }

  private suspend fun isForwardingConfirmed(portNumber: Int): Boolean {
    val stringKey = 54354862972439L
    // Without a controller session there is no one to ask, so this throws IllegalStateException
    // instead of returning false.
    val session = checkNotNull(getControllerSessionOrNull(application)) {
      decryptString(-2051900850 + 42748, 2051900850 - 65393, stringKey.toInt()) + portNumber + ""
    }

    val hostPortForwardingModel = session.protocol.portForwardingModel.askReverseForwardingConfirmation
    // Suspends until the client answers the protocol call; the answer is logged and then returned.
    val isConfirmed = hostPortForwardingModel.startSuspending(portNumber)
    logger.info(decryptString(-2051900850 + 42791, 2051900850 - 48864, stringKey.toInt()) + portNumber +
                decryptString(-2051900850 + 42790, 2051900850 - 54061, stringKey.toInt()) + isConfirmed)

    return isConfirmed
  }

  companion object {
    private val logger: Logger
    /**
     * Fixed table of 36 encoded entries filled by init, which decryptString indexes by slot.
     */
    private val encryptedStrings: Array<String?>
    /**
     * Cache of decoded strings, parallel to encryptedStrings; a slot stays null until it is first
     * requested.
     */
    private val decryptedStrings: Array<String?>

    init {
      // Decodes the two length-prefixed string tables used by decryptString
      val decoded = arrayOfNulls<String>(36)
      // count is the next free slot in decoded and advances once per segment.
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // Length of the first segment; after that, each segment's length is read from the character
      // that follows it.
      var segmentLength = 6
      // Starts at -1 because the loop increments before reading, which also steps over the length
      // character that precedes each later segment.
      var position = -1
      // Key for the first blob; the second blob uses its own key once lastBlob is set.
      var blobKey = 103
      var lastBlob = false
      while (true) {
        position++
        val chars = blob.substring(position, position + segmentLength).toCharArray()
        for (j in chars.indices) {
          // The mask cycles with the character's position in the segment modulo 7, and each
          // character is XORed with blobKey xor that mask.
          val mask = when (j % 7) {
            0 -> 67
            1 -> 29
            2 -> 124
            3 -> 28
            4 -> 87
            5 -> 84
            else -> 34
          }
          chars[j] = (chars[j].code xor (blobKey xor mask)).toChar()
        }
        decoded[count++] = String(chars).intern()
        position += segmentLength
        // If characters remain, the one at position gives the next segment's length and the loop
        // continues in the same blob.
        if (position < blobLength) {
          segmentLength = blob[position].code
          continue
        }
        // The first time a blob runs out, the loop switches to the second blob with its own key
        // and starting length; the second time, it stops.
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        segmentLength = '/'.code
        position = -1
        blobKey = 31
        lastBlob = true
      }
      encryptedStrings = decoded
      decryptedStrings = arrayOfNulls(36)
      // The logger is created last, after both tables, in the same static initializer.
      logger = Logger.getInstance(PortForwardingManagerImpl::class.java)
    }

    // Flow markers read by ForwardedPortsFilter: a non-zero state and a zero mask select the filtering branches
    @JvmStatic
    internal fun getFlowState(): Int = 1

    @JvmStatic
    internal fun getFlowMask(): Int = 0

    // Decrypts and caches the table entry selected by index and key
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The low 16 bits of index xor key xor a fixed mask pick the slot, and a slot of 36 or more
      // makes the array access throw.
      val slot = (index xor key xor 0xffffbf42.toInt()) and 0xffff
      // Each slot is decoded once and then served from decryptedStrings.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first encoded character picks an offset from the table below, and
        // that offset shifts both starting keys.
        val offset = when (chars[0].code and 0xff) {
          0 -> 20; 1 -> 144; 2 -> 42; 3 -> 163; 4 -> 92; 5 -> 36; 6 -> 71; 7 -> 77
          8 -> 193; 9 -> 22; 10 -> 41; 11 -> 8; 12 -> 148; 13 -> 48; 14 -> 45; 15 -> 68
          16 -> 195; 17 -> 59; 18 -> 16; 19 -> 205; 20 -> 141; 21 -> 171; 22 -> 149; 23 -> 55
          24 -> 124; 25 -> 111; 26 -> 182; 27 -> 150; 28 -> 177; 29 -> 137; 30 -> 197; 31 -> 30
          32 -> 228; 33 -> 26; 34 -> 180; 35 -> 64; 36 -> 118; 37 -> 234; 38 -> 153; 39 -> 136
          40 -> 90; 41 -> 99; 42 -> 230; 43 -> 38; 44 -> 167; 45 -> 83; 46 -> 49; 47 -> 224
          48 -> 135; 49 -> 72; 50 -> 142; 51 -> 100; 52 -> 93; 53 -> 244; 54 -> 78; 55 -> 237
          56 -> 60; 57 -> 106; 58 -> 240; 59 -> 102; 60 -> 250; 61 -> 210; 62 -> 4; 63 -> 186
          64 -> 196; 65 -> 28; 66 -> 116; 67 -> 235; 68 -> 122; 69 -> 179; 70 -> 2; 71 -> 218
          72 -> 50; 73 -> 33; 74 -> 3; 75 -> 162; 76 -> 130; 77 -> 19; 78 -> 133; 79 -> 172
          80 -> 219; 81 -> 160; 82 -> 246; 83 -> 255; 84 -> 156; 85 -> 57; 86 -> 251; 87 -> 138
          88 -> 207; 89 -> 74; 90 -> 217; 91 -> 108; 92 -> 146; 93 -> 91; 94 -> 120; 95 -> 178
          96 -> 203; 97 -> 21; 98 -> 126; 99 -> 181; 100 -> 101; 101 -> 110; 102 -> 105; 103 -> 11
          104 -> 107; 105 -> 232; 106 -> 143; 107 -> 67; 108 -> 221; 109 -> 161; 110 -> 73; 111 -> 27
          112 -> 223; 113 -> 229; 114 -> 18; 115 -> 66; 116 -> 53; 117 -> 39; 118 -> 215; 119 -> 40
          120 -> 140; 121 -> 188; 122 -> 63; 123 -> 189; 124 -> 152; 125 -> 254; 126 -> 84; 127 -> 54
          128 -> 166; 129 -> 129; 130 -> 5; 131 -> 174; 132 -> 47; 133 -> 62; 134 -> 206; 135 -> 115
          136 -> 86; 137 -> 34; 138 -> 65; 139 -> 201; 140 -> 185; 141 -> 209; 142 -> 170; 143 -> 75
          144 -> 145; 145 -> 213; 146 -> 202; 147 -> 158; 148 -> 12; 149 -> 227; 150 -> 151; 151 -> 157
          152 -> 154; 153 -> 14; 154 -> 231; 155 -> 121; 156 -> 134; 157 -> 243; 158 -> 56; 159 -> 94
          160 -> 147; 161 -> 198; 162 -> 9; 163 -> 245; 164 -> 82; 165 -> 155; 166 -> 212; 167 -> 192
          168 -> 233; 169 -> 76; 170 -> 35; 171 -> 119; 172 -> 169; 173 -> 113; 174 -> 249; 175 -> 24
          176 -> 98; 177 -> 204; 178 -> 117; 179 -> 114; 180 -> 139; 181 -> 81; 182 -> 88; 183 -> 96
          184 -> 6; 185 -> 13; 186 -> 58; 187 -> 89; 188 -> 183; 189 -> 127; 190 -> 70; 191 -> 51
          192 -> 79; 193 -> 0; 194 -> 46; 195 -> 25; 196 -> 128; 197 -> 43; 198 -> 104; 199 -> 226
          200 -> 194; 201 -> 191; 202 -> 238; 203 -> 253; 204 -> 23; 205 -> 241; 206 -> 248; 207 -> 236
          208 -> 173; 209 -> 239; 210 -> 10; 211 -> 31; 212 -> 176; 213 -> 208; 214 -> 123; 215 -> 225
          216 -> 69; 217 -> 187; 218 -> 61; 219 -> 165; 220 -> 109; 221 -> 7; 222 -> 211; 223 -> 125
          224 -> 32; 225 -> 200; 226 -> 37; 227 -> 17; 228 -> 131; 229 -> 1; 230 -> 216; 231 -> 87
          232 -> 199; 233 -> 168; 234 -> 85; 235 -> 247; 236 -> 44; 237 -> 220; 238 -> 112; 239 -> 164
          240 -> 252; 241 -> 29; 242 -> 159; 243 -> 15; 244 -> 184; 245 -> 132; 246 -> 80; 247 -> 52
          248 -> 95; 249 -> 222; 250 -> 242; 251 -> 214; 252 -> 97; 253 -> 103; 254 -> 190
          else -> 175
        }
        // seed xor key yields two starting keys: its low byte for even positions and its next byte
        // for odd ones. Each is reduced by the offset and wrapped into 0..255, so a low byte of 10
        // with offset 20 gives -10, wrapped to 246.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions run separate key chains. After a character is decoded, its
        // chain's key is rotated right by three bits within a byte and XORed with the decoded
        // character, so every later key depends on the text already decoded; for example, a key of
        // 1 becomes 32 before the XOR.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        // Interned, so repeated calls return the same String instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
