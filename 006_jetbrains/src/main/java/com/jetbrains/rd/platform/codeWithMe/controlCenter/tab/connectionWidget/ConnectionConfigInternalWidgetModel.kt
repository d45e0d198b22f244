/*
 * Backs a connection configuration widget with reactive properties: formatted ping readings taken
 * from ping views that subclasses supply, editable duration settings, an enabled flag kept in step
 * with ConnectionConfigurationWidgetService, a wire connection status and a transport-speed text.
 * Duration edits flow two ways: callbacks push them into ConnectionSettings or into delay
 * emulation, and updateStatePropertyOnChange copies them into componentState, from which
 * applyValuesFromState reloads them at construction. The direct ping delay is halved into
 * delayPingDirectOneSideProperty, which is applied to the current client's wire connection and
 * applied again to each wire entry that connects, but only while the service reports enabled.
 * Property initializers and the init block run in declaration order and call the abstract members
 * from inside the base constructor. A companion object stores UI strings in encoded form and
 * decodes them with XOR-based routines.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.util.application
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionPropertyFactory
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigDurationStateProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state.ConnectionConfigurationWidgetState
import com.jetbrains.rd.platform.codeWithMe.protocol.config.connection.ConnectionSettings
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsPresentationUtil
import com.jetbrains.rd.platform.codeWithMe.ui.WireStatsRegistryService
import com.jetbrains.rd.platform.codeWithMe.wire.WireConnectionStatus
import com.jetbrains.rd.platform.codeWithMe.wire.storage.entries.WireStorage
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import com.jetbrains.rd.util.reactive.flowInto
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses must make componentState, getUiPings, getDirectPings and getWireStorage usable before
 * their own constructor body runs, because the base initializers call them during construction.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(protected val lifetime: Lifetime, private val project: Project) {

  abstract val componentState: ConnectionConfigurationWidgetState

  /**
   * Seeded once from the service; later changes come from the UI or the message-bus listener, and
   * the init block writes each non-null value back to the service.
   */
  private val enabledProperty = Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  /**
   * Called during base construction to find the current client's entry, to walk all entries, and
   * later to find the client connection whenever the one-sided delay changes.
   */
  abstract fun getWireStorage(): WireStorage

  /**
   * Formats a ping given in milliseconds: values of 1000 and above are divided by 1000.0 (1500
   * becomes 1.5), formatted and padded to five chars; smaller values are printed as integers
   * padded to four chars (42 becomes "  42"); each result is followed by a decoded suffix.
   */
  private fun delayPresentation(valueMs: Int): String {
    return if (valueMs >= 1000)
      String.format(decodeString(1380560310 + (-22260).toChar().code, 1380560310 + (-29311).toChar().code, 133919994654763L.toInt()),
                    valueMs / 1000.0).padStart(5) +
      decodeString(1380560310 + (-22258).toChar().code, 1380560310 + 27045, 133919994654763L.toInt())
    else
      valueMs.toString().padStart(4) +
      decodeString(1380560310 + (-22259).toChar().code, 1380560310 + (-15565).toChar().code, 133919994654763L.toInt())
  }

  /**
   * Mirrors the direct ping view as display text for the whole lifetime, mapping each new int
   * through delayPresentation.
   */
  private val pingsDirectProperty = Property("").apply {
    getDirectPings(project).flowInto(lifetime, this) {
      delayPresentation(it)
    }
  }

  private val pingUiProperty = Property("").apply {
    getUiPings(project).flowInto(lifetime, this) {
      delayPresentation(it)
    }
  }

  /**
   * Holds half of the entered direct delay; the init block applies it to the client's wire
   * connection, and wireConnectionStateProperty applies it again on each connect.
   */
  private val delayPingDirectOneSideProperty = Property(kotlin.time.Duration.ZERO)

  /**
   * Listens on the application message bus until the given lifetime ends; each notification only
   * sets enabledProperty, and the init block's handler on that property then updates the service.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    application.messageBus.subscribe(lifetime,
                                     ConnectionConfigurationWidgetInternalListener.TOPIC,
                      object : ConnectionConfigurationWidgetInternalListener {
                        private val tracePrefix = decodeBlob("", 59) {
                          when (it) {
                            0 -> 79; 1 -> 48; 2 -> 42; 3 -> 69; 4 -> 54; 5 -> 20; else -> 5
                          }
                        }

                        override fun onStateChanged(state: Boolean) {
                          logger.trace { tracePrefix + state }
                          enabledProperty.set(state)
                        }
                      })
  }

  private val delayPingDirectProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime = lifetime,
    labelName = decodeString(1256699160 + 6498, -1256699160 - -11089, 115172586301597L.toInt()),
    defaultUnit = DurationUnit.MILLISECONDS
  ) {
    // Input that does not convert to a duration gives null and is ignored, so the delay already in
    // effect stays.
    it.toKotlinDurationOrNull()?.let { newDelay ->
      onDirectPingDelayChanged(newDelay)
    }
  }

  private val delayPingUiProperty = ConnectionPropertyFactory.createDurationProperty(
    lifetime = lifetime,
    labelName = decodeString(1256699160 + 6497, -1256699160 - 2279, 115172586301597L.toInt()),
    defaultUnit = DurationUnit.MILLISECONDS
  ) {
    it.toKotlinDurationOrNull()?.let { newDelay ->
      onUiPingDelayChanged(newDelay)
    }
  }

  /**
   * Kept apart from connectionConfigProperties so that subclasses overriding that getter still
   * have these two reset by resetConfiguration.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    delayPingDirectProperty,
    delayPingUiProperty
  )

  private val transportSpeedStateProperty = Property("")

  /**
   * Starts with the INITIAL status text so the property has a value even when no wire entry
   * matches the current session.
   */
  private val wireConnectionStateProperty = Property(WireConnectionStatus.INITIAL.toString()).apply {
    val wireStorage = getWireStorage()
    // The status is mirrored and the connect hooks are installed only when the current session's
    // clientId has an entry; otherwise an error is logged and the text stays at INITIAL.
    wireStorage.findEntry(ClientSessionsUtil.getCurrentSession(application).clientId)
      ?.also { clientEntry ->
        clientEntry.wire().connection().connectionState().flowInto(lifetime, this) {
          it.toString()
        }
        // The hooks cover every entry present in storage at construction, not just the current
        // client's, so each of those wires gets the one-sided delay again when it reconnects.
        for (entry in wireStorage.allEntries()) {
          entry.wire().connection().connected.advise(lifetime) {
            // Disconnect events are ignored, and nothing is applied while the service reports
            // disabled or the wire has no active connection.
            if (!it) return@advise
            if (!service<ConnectionConfigurationWidgetService>().isEnabled) return@advise
            val communicationWireConnection = entry.wire().connection().activeConnection() ?: return@advise
            communicationWireConnection.delayEmulator()?.applyDelay(delayPingDirectOneSideProperty.value)
          }
        }
      } ?: logger.error(decodeString(1256699160 + 6496, 1256699160 - 2813, 115172586301597L.toInt()))
  }

  /**
   * Lazy, but still created during construction because _connectionConfigProperties reads it; the
   * same holds for the two lazy properties below, and each callback writes the converted duration
   * into ConnectionSettings.
   */
  private val connectionIdleTimeoutProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      labelName = ConnectionSettings.connectionIdleTimeoutSetting(),
    ) {
      it.toKotlinDurationOrNull()?.let { newTimeout ->
        ConnectionSettings.setConnectionIdleTimeout(newTimeout)
      }
    }
  }

  private val pingsIntervalProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      labelName = ConnectionSettings.pingsIntervalSetting(),
    ) {
      it.toKotlinDurationOrNull()?.let { newDelay ->
        ConnectionSettings.setPingsInterval(newDelay)
      }
    }
  }

  private val transportLifetimeTerminationDelayProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      labelName = ConnectionSettings.transportLifetimeTerminationDelaySetting(),
    ) {
      it.toKotlinDurationOrNull()?.let { newDelay ->
        ConnectionSettings.setTransportLifetimeTerminationDelay(newDelay)
      }
    }
  }

  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty,
  )

  /**
   * Open so subclasses can expose a different list; resetConfiguration reads whatever this getter
   * returns.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  /**
   * Polls wire stats every 500 ms on a background coroutine and publishes the text on the UI
   * thread; the loop ends once the lifetime is terminated, which cancels the coroutine so that
   * isActive turns false or delay throws.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        // Each tick launches a separate UI child and does not wait for it, so the 500 ms wait
        // starts right away.
        launchChildOnUi {
          transportSpeedStateProperty.set(
            WireStatsPresentationUtil.getWireStatsPresentableText(
              WireStatsRegistryService.getInstance().registeredWires
            )
          )
        }

        delay(500)
      }
    }
  }

  private fun onDirectPingDelayChanged(delay: Duration) {
    // Halved so each side emulates half the entered delay; for example, 200 ms entered gives 100
    // ms per side.
    delayPingDirectOneSideProperty.set(delay / 2)
  }

  /**
   * Declared before the init block, so it is already set if loading saved values reaches
   * onUiPingDelayChanged.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  private fun onUiPingDelayChanged(delay: Duration) {
    uiThreadDelayProcessor.setDelay(delay)
  }

  /**
   * Runs after every property initializer above; saved values are loaded before the state
   * subscriptions exist, so loading does not write back into componentState.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()
    // Keeps the service flag in step with the property, including changes that arrive through
    // subscribeOnProxyState.
    enabledProperty.adviseNotNull(lifetime) {
      service<ConnectionConfigurationWidgetService>().isEnabled = it
    }
    // Each new one-sided delay goes only to the wire connection created on this client; if there
    // is none it logs and stops, and it applies nothing while the service reports disabled.
    delayPingDirectOneSideProperty.advise(lifetime) { delay ->

      val wireWrapperCreatedOnClient = getWireStorage().findClientConnection(
        ClientSessionsUtil.getCurrentSession(application).clientId)
      if (wireWrapperCreatedOnClient == null) {
        logger.info(decodeString(-1569038970 + -(-16059).toChar().code, 1569038970 + (-31572).toChar().code, 83147840977595L.toInt()))
        return@advise
      }
      if (!service<ConnectionConfigurationWidgetService>().isEnabled) return@advise
      wireWrapperCreatedOnClient
        .delayEmulator()
        .applyDelay(delay)
    }
  }

  private fun subscribeStateOnPropertiesChange() {
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
  }

  /**
   * Copies each saved value and unit into its duration property; this list and the one in
   * subscribeStateOnPropertiesChange must name the same five pairs.
   */
  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  protected fun ConnectionConfigDurationProperty.applyStateProperty(property: ConnectionConfigDurationStateProperty) {
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(lifetime: Lifetime, stateProperty: ConnectionConfigDurationStateProperty) {
    this.subscribeOnChange(lifetime) {
      // Text that is not a whole number, such as "1.5" or an empty field, is stored as 0.
      stateProperty.value = it.value.toLongOrNull() ?: 0L
      stateProperty.unit = it.unit
    }
  }

  fun getEnabledProperty(): IProperty<Boolean> {
    return enabledProperty
  }

  fun getPingsDirectProperty(): IProperty<String> {
    return pingsDirectProperty
  }

  fun getPingUiProperty(): IProperty<String> {
    return pingUiProperty
  }

  fun getDelayPingDirectProperty(): ConnectionConfigDurationProperty {
    return delayPingDirectProperty
  }

  fun getDelayPingUiProperty(): ConnectionConfigDurationProperty{
    return delayPingUiProperty
  }

  fun getTransportSpeedStateProperty(): IProperty<String> {
    return transportSpeedStateProperty
  }

  fun getWireConnectionStateProperty(): IProperty<String> {
    return wireConnectionStateProperty
  }

  /**
   * Recomputed on each access so it reflects an overridden connectionConfigProperties, with the
   * ping delays always first.
   */
  private val _allConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _pingDelayProperties + connectionConfigProperties

  open fun resetConfiguration() {
    for (property in _allConfigProperties) {
      // Properties already at their default are skipped, so only changed ones receive reset().
      if (property.isDefault) continue
      property.reset()
    }
  }

  companion object {
    // Strings are kept encoded and decoded on first use.
    private val stringTable: Array<String?> = decodeStringTable()
    /**
     * One cache slot per table entry; a slot stays null until decodeString first decodes it.
     */
    private val stringCache = arrayOfNulls<String>(27)

    private val logger = Logger.getInstance(Companion::class.java)
    /**
     * Leaves the five coarser units, from milliseconds to days, by dropping nanoseconds and
     * microseconds.
     */
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filterNot { it == DurationUnit.NANOSECONDS || it == DurationUnit.MICROSECONDS }

    // XORs every char with the seed and a key repeating every 7 chars.
    private fun decodeBlob(encoded: String, seed: Int, key: (Int) -> Int): String {
      val chars = encoded.toCharArray()
      for (position in chars.indices) {
        chars[position] = (chars[position].code xor (seed xor key(position % 7))).toChar()
      }
      // Interning makes equal decoded strings share one instance.
      return String(chars).intern()
    }

    // Reads two blobs of length-prefixed chunks; the first chunk of each blob has a fixed length.
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(27)
      var count = 0
      var encoded = ""
      var seed = 58
      var chunkLength = 8
      var position = -1
      var secondPart = false
      while (true) {
        // The increment steps over the length char that sits before every chunk except the first
        // of each blob.
        position++
        table[count++] = decodeBlob(encoded.substring(position, position + chunkLength), seed) {
          when (it) {
            0 -> 50; 1 -> 81; 2 -> 27; 3 -> 46; 4 -> 58; 5 -> 86; else -> 87
          }
        }
        position += chunkLength
        if (position < encoded.length) {
          // The char right after a chunk holds the next chunk's length as its code.
          chunkLength = encoded[position].code
          continue
        }
        // The end of the first blob switches to the second blob with its own seed and first-chunk
        // length; the end of the second stops the loop.
        if (secondPart) break
        encoded = ""
        seed = 73
        chunkLength = 13
        position = -1
        secondPart = true
      }
      return table
    }

    /**
     * Maps the low byte of an entry's first char to the shift that decodeString subtracts from
     * both keys; values outside 0..254 fall to the final branch.
     */
    private fun substitute(value: Int): Int {
      return when (value) {
        0 -> 103; 1 -> 232; 2 -> 172; 3 -> 187; 4 -> 5; 5 -> 83; 6 -> 136; 7 -> 188
        8 -> 80; 9 -> 78; 10 -> 51; 11 -> 209; 12 -> 216; 13 -> 94; 14 -> 106; 15 -> 58
        16 -> 157; 17 -> 145; 18 -> 252; 19 -> 244; 20 -> 100; 21 -> 246; 22 -> 73; 23 -> 148
        24 -> 17; 25 -> 255; 26 -> 247; 27 -> 95; 28 -> 82; 29 -> 213; 30 -> 254; 31 -> 175
        32 -> 146; 33 -> 69; 34 -> 208; 35 -> 124; 36 -> 63; 37 -> 128; 38 -> 231; 39 -> 140
        40 -> 30; 41 -> 204; 42 -> 126; 43 -> 207; 44 -> 154; 45 -> 31; 46 -> 176; 47 -> 123
        48 -> 150; 49 -> 8; 50 -> 200; 51 -> 27; 52 -> 55; 53 -> 47; 54 -> 35; 55 -> 197
        56 -> 202; 57 -> 143; 58 -> 56; 59 -> 102; 60 -> 210; 61 -> 189; 62 -> 97; 63 -> 163
        64 -> 32; 65 -> 119; 66 -> 71; 67 -> 219; 68 -> 15; 69 -> 57; 70 -> 72; 71 -> 38
        72 -> 223; 73 -> 248; 74 -> 201; 75 -> 109; 76 -> 43; 77 -> 133; 78 -> 250; 79 -> 46
        80 -> 156; 81 -> 177; 82 -> 169; 83 -> 13; 84 -> 39; 85 -> 54; 86 -> 96; 87 -> 110
        88 -> 184; 89 -> 6; 90 -> 26; 91 -> 203; 92 -> 162; 93 -> 85; 94 -> 91; 95 -> 240
        96 -> 9; 97 -> 66; 98 -> 29; 99 -> 62; 100 -> 41; 101 -> 77; 102 -> 24; 103 -> 125
        104 -> 75; 105 -> 87; 106 -> 68; 107 -> 195; 108 -> 70; 109 -> 243; 110 -> 28; 111 -> 22
        112 -> 59; 113 -> 139; 114 -> 233; 115 -> 116; 116 -> 211; 117 -> 253; 118 -> 50; 119 -> 173
        120 -> 134; 121 -> 158; 122 -> 99; 123 -> 185; 124 -> 191; 125 -> 227; 126 -> 193; 127 -> 118
        128 -> 42; 129 -> 117; 130 -> 229; 131 -> 4; 132 -> 84; 133 -> 152; 134 -> 33; 135 -> 121
        136 -> 199; 137 -> 92; 138 -> 217; 139 -> 81; 140 -> 108; 141 -> 224; 142 -> 245; 143 -> 194
        144 -> 249; 145 -> 88; 146 -> 168; 147 -> 11; 148 -> 206; 149 -> 7; 150 -> 49; 151 -> 215
        152 -> 37; 153 -> 181; 154 -> 174; 155 -> 138; 156 -> 10; 157 -> 214; 158 -> 205; 159 -> 186
        160 -> 239; 161 -> 182; 162 -> 25; 163 -> 36; 164 -> 111; 165 -> 225; 166 -> 98; 167 -> 112
        168 -> 44; 169 -> 135; 170 -> 166; 171 -> 132; 172 -> 178; 173 -> 222; 174 -> 61; 175 -> 104
        176 -> 74; 177 -> 89; 178 -> 165; 179 -> 131; 180 -> 64; 181 -> 236; 182 -> 151; 183 -> 183
        184 -> 170; 185 -> 149; 186 -> 48; 187 -> 129; 188 -> 142; 189 -> 237; 190 -> 18; 191 -> 93
        192 -> 40; 193 -> 60; 194 -> 251; 195 -> 147; 196 -> 228; 197 -> 14; 198 -> 19; 199 -> 220
        200 -> 171; 201 -> 113; 202 -> 65; 203 -> 221; 204 -> 190; 205 -> 115; 206 -> 105; 207 -> 235
        208 -> 90; 209 -> 234; 210 -> 107; 211 -> 179; 212 -> 53; 213 -> 160; 214 -> 230; 215 -> 238
        216 -> 52; 217 -> 86; 218 -> 192; 219 -> 3; 220 -> 212; 221 -> 218; 222 -> 114; 223 -> 242
        224 -> 153; 225 -> 159; 226 -> 101; 227 -> 76; 228 -> 122; 229 -> 1; 230 -> 21; 231 -> 20
        232 -> 67; 233 -> 34; 234 -> 164; 235 -> 155; 236 -> 130; 237 -> 0; 238 -> 226; 239 -> 79
        240 -> 16; 241 -> 2; 242 -> 141; 243 -> 144; 244 -> 127; 245 -> 180; 246 -> 198; 247 -> 12
        248 -> 23; 249 -> 167; 250 -> 137; 251 -> 196; 252 -> 120; 253 -> 45; 254 -> 241
        else -> 161
      }
    }

    private fun decodeString(index: Int, salt: Int, key: Int): String {
      // The slot comes from XORing index, key and a fixed mask and keeping 16 bits; it must land
      // in 0..26, because both arrays hold 27 entries, or indexing throws.
      val slot = (index xor key xor 0xffffe6e2.toInt()) and 0xffff
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The first char of each entry is decoded as well, so it both sets the shift and becomes
        // part of the result.
        val shift = substitute(chars[0].code and 0xff)
        val mixed = salt xor key
        // Even positions start from the low byte of salt xor key and odd positions from the next
        // byte, each minus shift and wrapped into 0..255; for example, a low byte of 10 with a
        // shift of 30 gives -20, then 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Each key then rotates right by 3 within a byte and is XORed with the char just
            // decoded, so a key of 1 becomes 32 before the XOR and each char depends on the
            // earlier chars of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Later calls that reach the same slot return the stored string without decoding again.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
