/*
 * Builds a scrollable control-center tab for turning a connection configuration widget on and off,
 * showing ping and connection state, and editing numeric connection settings with their time
 * units. getControl gets a model from the subclass and keeps it in _model for as long as the
 * lifetime lasts, and every panel builder reaches it through getModel(). Text boxes, labels,
 * checkboxes and combo boxes are bound to the model's reactive properties. A reset link's
 * visibility is recomputed whenever the enabled flag, a ping delay or a config property changes,
 * and each collapsible panel writes its expanded flag back into the model's componentState. Text
 * constants come from decryptString, which decodes entries of a static table the first time they
 * are asked for and caches them.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationEntry
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigDurationProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigIntProperty
import com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.property.ConnectionConfigProperty
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import org.jetbrains.annotations.ApiStatus
import kotlin.time.DurationUnit

/**
 * Abstract base for the tab: subclasses supply the model factory, the two drop actions and,
 * optionally, extra panels, while this class owns the layout and the reset logic.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {
    companion object {
        /**
         * Left indent shared by sub-item labels, the ping value label and the transport and wire
         * buttons, so these line up as one column.
         */
        private const val SUB_ITEM_MARGIN_LEFT = 20
        /**
         * Left indent for the text shown while the widget is disabled.
         */
        private const val DISABLED_LABEL_MARGIN_LEFT = 27

        /**
         * Holds the 44 encoded constants filled once by the init block; every index decryptString
         * computes must fall in 0..43.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache parallel to encryptedStrings; a slot stays null until decryptString first decodes
         * that entry.
         */
        private val decryptedStrings: Array<String?>

        // Builds the table of obfuscated string constants
        init {
            // Fixed at 44 slots; count advances once per decoded chunk, so the sources must yield
            // no more than 44 chunks.
            val strings = arrayOfNulls<String>(44)
            var count = 0
            var source = ""
            var sourceLength = source.length
            // Only the first chunk has a fixed length; each later length is read from the
            // character just before that chunk.
            var chunkLength = 17
            // Starts at -1 because the loop increments before reading, so the first chunk begins
            // at 0; on later passes the same increment steps over the length character.
            var position = -1
            var key = 45
            var lastSource = false
            // Walks the first source chunk by chunk, then switches to the second source with its
            // own key and first length, and stops after the second one is used up.
            while (true) {
                position++
                val chars = source.substring(position, position + chunkLength).toCharArray()
                var index = 0
                do {
                    // The mask repeats every 7 characters and is combined with the per-source key,
                    // so one character value decodes differently depending on its position in the
                    // chunk.
                    val mask = when (index % 7) {
                        0 -> 107
                        1 -> 87
                        2 -> 94
                        3 -> 93
                        4 -> 20
                        5 -> 64
                        else -> 78
                    }
                    // XOR with (key xor mask) undoes the encoding one character at a time, in
                    // place in the chunk's own char array.
                    chars[index] = (chars[index].code xor (key xor mask)).toChar()
                    index++
                } while (index < chars.size)
                // Interning makes equal constants share one String instance.
                strings[count++] = String(chars).intern()
                position += chunkLength
                // If data remains, the character at position gives the length of the next chunk,
                // and the loop increment then moves past it.
                if (position < sourceLength) {
                    chunkLength = source[position].code
                    continue
                }
                // Ends only after the second source is used up, so the loop runs over exactly two
                // sources.
                if (lastSource) {
                    break
                }
                // Switches to the second source: reset position and give it its own first chunk
                // length and key.
                lastSource = true
                source = ""
                sourceLength = source.length
                chunkLength = 'I'.code
                position = -1
                key = 101
            }
            // Both tables are assigned only after the loop finishes, so decryptString always sees
            // a complete encodedStrings table.
            encryptedStrings = strings
            decryptedStrings = arrayOfNulls(44)
        }

        // Decodes an obfuscated string constant and caches the result
        private fun decryptString(first: Int, second: Int, seed: Int): String {
            // The index comes from the low 16 bits of first xor seed xor a fixed constant; each
            // call passes a matching triple, and a result outside 0..43 throws an out-of-bounds
            // error.
            val index = (first xor seed xor 0xffffdb37.toInt()) and 0xffff
            // Each entry is decoded at most once; later calls return the cached interned string.
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the entry's first character selects an offset from a 256-entry
                // substitution; the offset then lowers both starting keys.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 174
                    1 -> 127
                    2 -> 59
                    3 -> 199
                    4 -> 1
                    5 -> 188
                    6 -> 173
                    7 -> 165
                    8 -> 160
                    9 -> 158
                    10 -> 22
                    11 -> 201
                    12 -> 151
                    13 -> 62
                    14 -> 33
                    15 -> 182
                    16 -> 30
                    17 -> 11
                    18 -> 227
                    19 -> 48
                    20 -> 214
                    21 -> 97
                    22 -> 54
                    23 -> 222
                    24 -> 21
                    25 -> 154
                    26 -> 6
                    27 -> 186
                    28 -> 86
                    29 -> 208
                    30 -> 106
                    31 -> 184
                    32 -> 254
                    33 -> 92
                    34 -> 219
                    35 -> 37
                    36 -> 200
                    37 -> 79
                    38 -> 228
                    39 -> 133
                    40 -> 226
                    41 -> 76
                    42 -> 98
                    43 -> 12
                    44 -> 250
                    45 -> 134
                    46 -> 93
                    47 -> 193
                    48 -> 255
                    49 -> 156
                    50 -> 168
                    51 -> 218
                    52 -> 36
                    53 -> 109
                    54 -> 142
                    55 -> 235
                    56 -> 175
                    57 -> 25
                    58 -> 40
                    59 -> 116
                    60 -> 169
                    61 -> 126
                    62 -> 211
                    63 -> 41
                    64 -> 91
                    65 -> 223
                    66 -> 49
                    67 -> 96
                    68 -> 113
                    69 -> 164
                    70 -> 191
                    71 -> 161
                    72 -> 190
                    73 -> 196
                    74 -> 84
                    75 -> 0
                    76 -> 61
                    77 -> 110
                    78 -> 181
                    79 -> 8
                    80 -> 194
                    81 -> 68
                    82 -> 53
                    83 -> 163
                    84 -> 87
                    85 -> 132
                    86 -> 238
                    87 -> 42
                    88 -> 236
                    89 -> 5
                    90 -> 115
                    91 -> 136
                    92 -> 204
                    93 -> 137
                    94 -> 75
                    95 -> 197
                    96 -> 67
                    97 -> 19
                    98 -> 162
                    99 -> 121
                    100 -> 180
                    101 -> 129
                    102 -> 131
                    103 -> 128
                    104 -> 148
                    105 -> 24
                    106 -> 4
                    107 -> 229
                    108 -> 103
                    109 -> 31
                    110 -> 23
                    111 -> 213
                    112 -> 209
                    113 -> 233
                    114 -> 217
                    115 -> 146
                    116 -> 88
                    117 -> 203
                    118 -> 80
                    119 -> 221
                    120 -> 207
                    121 -> 102
                    122 -> 205
                    123 -> 130
                    124 -> 241
                    125 -> 159
                    126 -> 139
                    127 -> 225
                    128 -> 248
                    129 -> 27
                    130 -> 112
                    131 -> 147
                    132 -> 220
                    133 -> 252
                    134 -> 140
                    135 -> 81
                    136 -> 149
                    137 -> 157
                    138 -> 231
                    139 -> 71
                    140 -> 247
                    141 -> 105
                    142 -> 185
                    143 -> 122
                    144 -> 224
                    145 -> 9
                    146 -> 7
                    147 -> 60
                    148 -> 90
                    149 -> 51
                    150 -> 170
                    151 -> 141
                    152 -> 2
                    153 -> 35
                    154 -> 32
                    155 -> 47
                    156 -> 152
                    157 -> 56
                    158 -> 246
                    159 -> 232
                    160 -> 249
                    161 -> 77
                    162 -> 72
                    163 -> 125
                    164 -> 118
                    165 -> 74
                    166 -> 234
                    167 -> 189
                    168 -> 107
                    169 -> 38
                    170 -> 230
                    171 -> 202
                    172 -> 143
                    173 -> 243
                    174 -> 45
                    175 -> 57
                    176 -> 251
                    177 -> 155
                    178 -> 99
                    179 -> 240
                    180 -> 178
                    181 -> 187
                    182 -> 245
                    183 -> 70
                    184 -> 114
                    185 -> 119
                    186 -> 52
                    187 -> 94
                    188 -> 50
                    189 -> 85
                    190 -> 108
                    191 -> 82
                    192 -> 111
                    193 -> 237
                    194 -> 144
                    195 -> 177
                    196 -> 166
                    197 -> 117
                    198 -> 183
                    199 -> 18
                    200 -> 55
                    201 -> 66
                    202 -> 167
                    203 -> 20
                    204 -> 15
                    205 -> 34
                    206 -> 26
                    207 -> 192
                    208 -> 176
                    209 -> 253
                    210 -> 120
                    211 -> 39
                    212 -> 10
                    213 -> 216
                    214 -> 242
                    215 -> 63
                    216 -> 145
                    217 -> 171
                    218 -> 14
                    219 -> 64
                    220 -> 206
                    221 -> 123
                    222 -> 83
                    223 -> 100
                    224 -> 17
                    225 -> 73
                    226 -> 153
                    227 -> 16
                    228 -> 46
                    229 -> 69
                    230 -> 104
                    231 -> 101
                    232 -> 244
                    233 -> 135
                    234 -> 215
                    235 -> 210
                    236 -> 138
                    237 -> 28
                    238 -> 198
                    239 -> 124
                    240 -> 212
                    241 -> 44
                    242 -> 195
                    243 -> 65
                    244 -> 150
                    245 -> 13
                    246 -> 179
                    247 -> 172
                    248 -> 43
                    249 -> 58
                    250 -> 95
                    251 -> 29
                    252 -> 78
                    253 -> 3
                    254 -> 89
                    else -> 239
                }
                // second xor seed yields two key bytes: the low byte seeds even positions and the
                // next byte seeds odd positions.
                val mixed = second xor seed
                // The subtraction can go negative, so 256 is added to keep the key in 0..255; for
                // example, a low byte of 10 with offset 20 gives -10, which becomes 246.
                var evenKey = (mixed and 0xff) - offset
                if (evenKey < 0) {
                    evenKey += 256
                }
                // The same wrap as evenKey, applied to bits 8..15 of mixed.
                var oddKey = ((mixed and 0xffff) ushr 8) - offset
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate running keys, so characters must be decoded
                // in order within each parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // After each even character the key is rotated right by 3 within 8 bits
                        // and XORed with the decoded character, so every key depends on all
                        // earlier decoded even characters.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        // The same rolling update as evenKey, applied to odd positions.
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Stores the interned result so the next call with the same index skips decoding.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }


    /**
     * Availability depends only on the application-level widget service, not on the project passed
     * in.
     */
    override fun isAvailable(project: Project) =
        service<ConnectionConfigurationWidgetService>().isAvailable()

    /**
     * Subclass factory for the model; getControl calls it inside the lifetime bracket, once per
     * built control.
     */
    abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel
    /**
     * Set while the lifetime that built the control is alive, cleared when it ends or when the
     * wire is dropped.
     */
    private var _model: ConnectionConfigInternalWidgetModel? = null
    /**
     * Fails with an error when no model is held, so callers must run after getControl has stored
     * one and before it is cleared.
     */
    protected fun getModel(): ConnectionConfigInternalWidgetModel =
        _model ?: error(decryptString(1412672460 - 52424, -1412541390 - 57473, 10924984173627L.toInt()))

    /**
     * Subclass action behind the wire drop button; the button also clears _model afterwards.
     */
    abstract fun dropWire(project: Project)
    /**
     * Subclass action behind the transport drop button.
     */
    abstract fun dropTransport(project: Project)

    /**
     * Stores the model first, then builds the three sections and binds their visibility to the
     * enabled flag.
     */
    override fun getControl(lifetime: Lifetime, project: Project): BeControl {

        // The first lambda runs while the lifetime is alive, and the second clears _model when the
        // lifetime ends, so the model never outlives this control.
        lifetime.bracketIfAlive(
            {
                // The proxy-state subscription and the stats updater are tied to the same
                // lifetime, so they stop together with the tab.
                val localModel = getModel(lifetime, project).also {
                    it.subscribeOnProxyState(lifetime)
                    it.startWireStatsUpdater(lifetime)
                }
                // Must be stored before the panels below are built, because every builder reads
                // the model through getModel().
                _model = localModel
            },
            {
                _model = null
            }
        )

        return scrollablePanel(scrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
            // The three sections are built as separate grids so their visibility can be switched
            // independently.
            val enableTogglePanel = verticalGrid {
                enableTogglePanel(lifetime)
            }

            val disabledTextPanel = verticalGrid {
                disabledTextPanel()
            }

            val properConfigLayout = verticalGrid {
                pingPanel(lifetime)
                connectionStatePanel(lifetime, project)
                connectionConfigPanel(lifetime)
                addAdditionalPanels(this, lifetime, project)
            }
            // A null enabled value counts as disabled, so exactly one of the disabled text and the
            // config layout is visible for any value.
            getModel().getEnabledProperty().advise(lifetime) { isEnabled ->
                disabledTextPanel.setVisibility(isEnabled != true)
                properConfigLayout.setVisibility(isEnabled == true)
            }

            // Stacks the toggle, the disabled text and the config layout in that order, with the
            // given outer margins.
            val bodyPanel = verticalGrid {
                row { enableTogglePanel }
                row { disabledTextPanel }
                row { properConfigLayout }
            }.withMargin(left = 15, top = 20, right = 20, bottom = 20)

            bodyPanel
        }
    }

    /**
     * Hook that runs last inside the config layout grid, so extra panels appear below the config
     * panel and hide with it when the widget is disabled.
     */
    open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {}

    /**
     * One row holding the enable checkbox and, next to it, the reset link.
     */
    private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
        row {
            verticalGrid(decryptString(-1637064300 - 37178, 1637064300 + 56518, 26819412888439L.toInt())) {
                // newRowChild starts a new row; each existingRowChild call below appends a cell to
                // that same row.
                newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, spanToEnd = false) {
                    checkbox(PlatformSplitBundle.message(decryptString(-769643040 + 64050, 769511970 + 54713, 125353685087036L.toInt())),
                        property = getModel().getEnabledProperty(),
                        lifetime = lifetime)
                }
                existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
                    createResetButton(lifetime)
                }
            }
        }
    }

    /**
     * Returns false when the widget service is disabled; otherwise returns true when any stored
     * component-state property, other than the panel-expansion flags, differs from its default.
     */
    private fun requireReset(): Boolean {
        if (!service<ConnectionConfigurationWidgetService>().isEnabled) return false

        val model = getModel()
        // Panel-expansion flags are filtered out, so collapsing or expanding a panel never shows
        // the reset link.
        return !model.componentState.isEqualToDefault { property -> property.name !in propertiesExpandState }
    }

    /**
     * Checks the filtered stored properties of a BaseState against their defaults; an empty
     * filtered list counts as default.
     */
    private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
        return __getProperties().filter(filter).let { list ->
            if (list.isEmpty()) true
            else list.all(StoredProperty<Any>::isEqualToDefault)
        }
    }

    /**
     * Single indented label shown in place of the config sections while the widget is off.
     */
    private fun VerticalGridBuilder.disabledTextPanel() {
        row {
            label(PlatformSplitBundle.message(decryptString(-907921890 - 21114, -907921890 - 25934, 14401933293710L.toInt()))).withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
        }
    }

    /**
     * Clicking resets the model configuration; visibility is recomputed from several sources so
     * the link shows only when there is something to reset.
     */
    private fun createResetButton(lifetime: Lifetime): BeLink {
        val resetLink = link(PlatformSplitBundle.message(decryptString(-1463789760 + 11434, -1463789760 + 12624, 25681073232076L.toInt())), lifetime) {
            getModel().resetConfiguration()
        }
        // Hides the link while disabled, even if the state differs from its defaults.
        getModel().getEnabledProperty().advise(lifetime) { enable ->
            resetLink.setVisibility(enable == true && requireReset())
        }

        // Delay changes pass their entry, so an empty delay value also shows the link.
        getModel().getDelayPingDirectProperty().subscribeOnChange(lifetime) { setResetVisibility(resetLink, it) }
        getModel().getDelayPingUiProperty().subscribeOnChange(lifetime) { setResetVisibility(resetLink, it) }
        // General config properties pass no entry, so only requireReset decides for them.
        getModel().connectionConfigProperties.forEach {
            it.subscribeOnChange(lifetime) { setResetVisibility(resetLink) }
        }

        // Sets the starting visibility from the current state before any change arrives.
        resetLink.setVisibility(requireReset())
        return resetLink
    }

    /**
     * Shows the link when the given duration entry's value is empty or when state differs from
     * defaults; with no entry, only the second test applies.
     */
    private fun setResetVisibility(resetLink: BeLink, durationEntry : ConnectionConfigDurationEntry? = null) {
        val isEmpty = durationEntry?.value?.isEmpty() ?: false
        resetLink.setVisibility(isEmpty || requireReset())
    }

    /**
     * Collapsible section with one row per ping kind; its starting expansion comes from
     * componentState and every toggle is written back.
     */
    private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
        row {
            verticalGrid(decryptString(879217560 + 55731, 879348630 - 58854, 27705954762332L.toInt())) {
                createPingRow(lifetime, PingKind.DIRECT)
                createPingRow(lifetime, PingKind.UI)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decryptString(879217560 + 55730, -879217560 - 62535, 27705954762332L.toInt())),
                getModel().componentState.pingPanelExpanded,
            ).also { panel ->
                panel.isExpanded.advise(lifetime) {
                    // Stored in componentState, and excluded from requireReset, so the reset link
                    // ignores it.
                    getModel().componentState.pingPanelExpanded = it
                }
            }
        }
    }

    /**
     * Builds one row per ping kind: description, live ping value, a caption, the delay text box
     * and the unit combo box.
     */
    private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, pingKind: PingKind) {

        val pingProperty: IProperty<String> = when (pingKind) {
            PingKind.DIRECT -> getModel().getPingsDirectProperty()
            PingKind.UI -> getModel().getPingUiProperty()
        }
        val delayPingProperty: ConnectionConfigDurationProperty = when (pingKind) {
            PingKind.DIRECT -> getModel().getDelayPingDirectProperty()
            PingKind.UI -> getModel().getDelayPingUiProperty()
        }

        // A stored delay that is not a number is replaced with an empty string, so the text box
        // starts blank instead of showing invalid text.
        if (delayPingProperty.value.value.toLongOrNull() == null) {
            delayPingProperty.value.set("")
        }

        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, spanToEnd = false) { label(pingKind.description).withSubItemMargin() }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            // Monospace font and a minimum width of 50 keep the row stable as the ping value
            // changes.
            label(pingProperty, lifetime = lifetime).withCustomTextStyle(BeFontStyle.MONOSPACE)
                .withMinSize(50)
                .withMargin(left = SUB_ITEM_MARGIN_LEFT)
        }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            label(PlatformSplitBundle.message(decryptString(1052492100 - 52503, -1052361030 - 63395, 6978269425464L.toInt()))).withMargin(left = 25)
        }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            // Writes straight into the delay value property; the validation rule reports bad input
            // but does not stop it being stored.
            textBox(delayPingProperty.value, lifetime = lifetime)
                .withValidationRule(lifetime,
                    { valueString ->
                        intValueTextBoxValidationRule(valueString)
                    }
                )
                .withMargin(left = 5)
        }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            durationUnitComboBox(lifetime, delayPingProperty)
        }
    }

    /**
     * Collapsible section showing transport and wire state with their drop buttons; its expansion
     * is saved like the ping panel's.
     */
    private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
        row {
            verticalGrid(decryptString(1061273790 + 50571, -1061273790 - 63319, 16848095370589L.toInt())) {
                transportPanel(lifetime, project)
                wirePanel(lifetime, project)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decryptString(1061273790 + 50576, 1061273790 + 53441, 16848095370589L.toInt())),
                getModel().componentState.connectionStatePanelExpanded,
            ).also { panel ->
                panel.isExpanded.advise(lifetime) {
                    getModel().componentState.connectionStatePanelExpanded = it
                }
            }
        }
    }

    /**
     * Row with the transport caption, the live speed state in a Fill-sized cell that takes the
     * spare width, and the transport drop button.
     */
    private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, spanToEnd = false) {
            label(PlatformSplitBundle.message(decryptString(500032050 - 4775, -500032050 + 13358, 104478874408089L.toInt()))).withSubItemMargin()
        }

        existingRowChild(BeSizingType.Fill, 1, spanToEnd = false) {
            label(getModel().getTransportSpeedStateProperty(), lifetime = lifetime)
                .withCustomTextStyle(BeFontStyle.MONOSPACE)
        }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            button(PlatformSplitBundle.message(decryptString(1389473070 + 26711, 1389473070 + 41079, 134216338493076L.toInt())), lifetime = lifetime) {
                dropTransport(project)
            }.withMargin(left = SUB_ITEM_MARGIN_LEFT)
        }
    }

    /**
     * Row with the wire caption, the live wire state and the wire drop button.
     */
    private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, spanToEnd = false) {
            label(PlatformSplitBundle.message(decryptString(569630220 - 37691, -569630220 + 48660, 86100639781313L.toInt()))).withSubItemMargin()
        }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            label(getModel().getWireConnectionStateProperty(), lifetime = lifetime)
                .withCustomTextStyle(BeFontStyle.MONOSPACE)
        }

        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            button(PlatformSplitBundle.message(decryptString(1972079220 - 30383, 1972079220 - 13893, 115442453891290L.toInt())), lifetime = lifetime) {
                dropWire(project)
                // After the drop, getModel() fails until getControl runs again and stores a new
                // model.
                _model = null
            }.withMargin(left = SUB_ITEM_MARGIN_LEFT)
        }
    }

    /**
     * Collapsible section listing the editable connection settings; its expansion is saved like
     * the other sections.
     */
    private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
        row {
            verticalGrid(decryptString(-821284620 - 55748, 821284620 + 56261, 33875228396590L.toInt())) {
                connectionControlPanel(lifetime)
            }.inCollapsiblePanel(
                PlatformSplitBundle.message(decryptString(-821284620 - 55745, 821284620 + 55635, 33875228396590L.toInt())),
                getModel().componentState.connectionConfigPanelExpanded
            ) .also {
                it.isExpanded.advise(lifetime) { value ->
                    getModel().componentState.connectionConfigPanelExpanded = value
                }
            }
        }
    }

    /**
     * Calls the SpanGridBuilder overload of connectionConfigPanel, chosen by the receiver type,
     * not the VerticalGridBuilder one above.
     */
    private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
        connectionConfigPanel(lifetime)
    }

    /**
     * Adds one row per config property, in the order the model lists them.
     */
    private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
        getModel().connectionConfigProperties.forEach { property ->
            addConnectionConfigProperty(lifetime, property)
        }
    }

    /**
     * Row layout: name label, numeric text box, then either a unit combo box for durations or a
     * suffix label for ints.
     */
    private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, spanToEnd = false) { label(property.name).withSubItemMargin() }


        // Same blanking as for ping delays: a value that does not parse as a number starts as
        // empty text.
        if (property.value.value.toLongOrNull() == null) {
            property.value.set("")
        }
        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            textBox(property.value, lifetime = lifetime)
                .withValidationRule(lifetime,
                    { valueString ->
                        intValueTextBoxValidationRule(valueString)
                    }
                )
                .withMargin(left = 10)
        }

        // Any property type other than duration or int fails with an error while the panel is
        // being built.
        val control: BeControl = when (property) {
            is ConnectionConfigDurationProperty -> {
                durationUnitComboBox(lifetime, property)
            }

            is ConnectionConfigIntProperty -> {
                // The suffix is wrapped in a Property because the label overload used here takes a
                // reactive source.
                label(Property(property.suffix), lifetime = lifetime)
            }

            else -> error(decryptString(1952156580 + 59057, 1952156580 + 50809, 12642431510896L.toInt()))
        }
        existingRowChild(BeSizingType.Fit, 1, spanToEnd = false) {
            control.withMargin(left = 5)
        }
    }


    /**
     * Non-integer text such as "", "3.5" or "abc" gets the first message; an integer below zero
     * such as "-5" gets the second; "0" or "12" passes.
     */
    private fun intValueTextBoxValidationRule (valueString: String): ValidationCheckResult {
        val value = valueString.toIntOrNull()
            ?: return ValidationCheckResult(message = decryptString(280620870 + 6403, -280620870 - 13479, 127671917204333L.toInt()))

        if (value < 0) {
            return ValidationCheckResult(message = decryptString(280620870 + 6408, 280620870 + 12659, 127671917204333L.toInt()))
        }
        return ValidationCheckResult(validationState = ValidationStates.validationPassed)
    }



    /**
     * Combo box bound to the property's unit, offering the model's durationUnitValues, each shown
     * in shortened form, capped at 150 wide.
     */
    private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl {
        return combobox(property.unit, lifetime, ConnectionConfigInternalWidgetModel.durationUnitValues) {
            label(it.shorten())
        }.withMargin(left = 5)
            .withMaxSize(width = 150)
    }

    /**
     * Adds a left indent that marks the control as a sub item
     */
    protected fun BeControl.withSubItemMargin(): BeControl =
        withMargin(left = SUB_ITEM_MARGIN_LEFT)

    /**
     * Milliseconds get a decoded short label; every other unit shows its enum name, for example
     * SECONDS.
     */
    @NlsSafe
    private fun DurationUnit.shorten(): String =
        when (this) {
            DurationUnit.MILLISECONDS -> decryptString(-1848349140 - 912, 1848349140 + 25905, 38149747880381L.toInt())
            else -> name
        }

    /**
     * Names of the componentState properties that requireReset skips; being an instance property,
     * it is set before any control is built.
     */
    private val propertiesExpandState = arrayOf(
        decryptString(-940951530 - 16509, 940951530 + 32644, 52622880287918L.toInt()),
        decryptString(-940951530 - 16510, 940951530 + 20490, 52622880287918L.toInt()),
        decryptString(-940951530 - 16507, -940951530 - 14831, 52622880287918L.toInt()),
        decryptString(-940951530 - 16508, -940951530 - 40249, 52622880287918L.toInt()),
    )
}
