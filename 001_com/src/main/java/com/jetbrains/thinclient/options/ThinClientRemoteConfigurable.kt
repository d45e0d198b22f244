/*
 * Shows a settings page whose real content comes from a remote settings session. createComponent
 * returns a local loading panel and registers a ConfigurableModel in the session under the
 * configurable id. requestContent and requestTopComponent then ask the remote side for the page
 * body and the top component, and place whatever arrives into local panels. All Swing pieces and
 * subscriptions hang off one nested lifetime, which disposeUIResources ends. A per-project cache
 * of transferred components, together with the two visibility flags, decides when loaded content
 * may be released and requested again. createComponent must run before either request method,
 * since both throw while the model is null.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities

import java.awt.BorderLayout
import java.awt.Component
import java.awt.event.ActionListener

import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.ScrollPaneConstants
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent
import javax.swing.event.AncestorListener

import org.jetbrains.annotations.Contract

/**
 * Configurable component that is displayed in the Settings / Preferences dialog.
 * Serves as a placeholder for the remote configurable content on the client side.
 */
open class ThinClientRemoteConfigurable(
    private val settingsSession: RemoteSettingsSession,
    private val session: ClientAppSession,
    private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider, ConfigurableMarkerProvider,
    Configurable.NoScroll, Configurable.NoMargin, SearchableConfigurable, RemoteConfigurableMarker {

    /**
     * Created once when the instance is built, nested under the session's settings manager. Ending
     * it stops every advise made against mySwingComponentLifetime, disposes the loading panel's
     * nested disposable and runs the termination block in init.
     */
    private val mySwingComponentLifetimeDefinition = ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()
    /**
     * A getter, so each use reads the lifetime from the definition instead of storing a separate
     * copy.
     */
    private val mySwingComponentLifetime get() = mySwingComponentLifetimeDefinition.lifetime

    /**
     * Assigned in createComponent and never cleared here. While it is null, isModified returns
     * false, apply and reset do nothing, and both request methods throw IllegalStateException.
     */
    private var myConfigurableModel: ConfigurableModel? = null

    /** Container that is settings dialog content element corresponding to this configurable. */
    private var myLoadingPanel: JBLoadingPanel? = null

    /**
     * The content received from the remote side for this configurable,
     * or the default content if the remote side provides none.
     * Visible only if isLoading flag is false.
     */
    private var myLoadingPanelContent: JComponent? = null

    /**
     * Indicates whether the configurable UI is added to the settings dialog component tree
     * so the component is placed into the loading panel if having [myLoadingPanelContent].
     *
     * Controlled by [myLoadingPanel]'s [AncestorListener.ancestorAdded] and [AncestorListener.ancestorRemoved]
     */
    private var isLoadingPanelVisible = false

    /** Center top component if any. */
    private var myTopComponent: JComponent? = null

    /**
     * Container shown in the [Configurable.TopComponentController].
     */
    private val myTopComponentPanel: Lazy<JPanel?> = lazy { if (isAvailable()) JPanel(BorderLayout()) else null }

    /**
     * Indicates whether the panel is added to the settings dialog component tree
     * so the [myTopComponent] is placed into the [myTopComponentPanel].
     *
     * Controlled by [myTopComponentPanel]'s [AncestorListener.ancestorAdded] and [AncestorListener.ancestorRemoved]
     */
    private var isTopComponentPanelVisible = false

    /**
     * [Configurable.TopComponentController] for the local interfaces.
     *
     * The controller passed in [getCenterComponent] local method.
     */
    private var localTopComponentController: Configurable.TopComponentController? = null

    /** [TopComponentControllerModel] received from the remote settings session if any. */
    private var remoteTopComponentControllerModel: TopComponentControllerModel? = null

    /**
     * Indicates whether the synchronization between local and remote top component controllers is done.
     *
     * It is attempted in [tryToLinkRemoteTopComponentController] once both controllers are known,
     * and reset when the top component is disposed or the Swing component lifetime terminates.
     */
    private var isRemoteTopComponentControllerLinked = false

    /** Overridden id or null if just [configurableInfo] id is used. */
    private var overriddenId: String? = null

    /** See [overrideParentId]. Overridden id or null if just [configurableInfo] parent id is used. */
    private var overriddenParentId: String? = null

    /**
     * Comes from the settings manager for this configurable's project. While a component sits in
     * this cache, the dispose-if-possible methods leave it alone. The callback given with
     * putAsFirst takes that component back out of its panel.
     */
    private val directTransferComponentsCache: ThinClientRemoteSettingsManager.FixedSizeFifoDeque =
        ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

    /**
     * Backing value for the ConfigurableMarkerProvider getter and setter; null means no marker.
     */
    private var markerText: String? = null

    companion object {
        // Strings are stored encrypted; the table is decoded once and each entry is decrypted on first use.
        private val encryptedStrings: Array<String?> = decodeStringTable()
        /**
         * Same size as the table, and indexed the same way. An entry is filled on first lookup and
         * reused by every later call.
         */
        private val decryptedStrings = arrayOfNulls<String>(26)

        private val LOG = logger<ThinClientRemoteConfigurable>()

        /**
         * The second segment starts writing at the index the first segment returns, so the two
         * segments fill one contiguous table.
         */
        private fun decodeStringTable(): Array<String?> {
            val table = arrayOfNulls<String>(26)
            val next = decodeSegment("", 15, 93, table, 0)
            decodeSegment("", 8, 44, table, next)
            return table
        }

        // A segment holds the first chunk of the given length, then chunks prefixed by their length.
        private fun decodeSegment(data: String, firstLength: Int, segmentKey: Int, table: Array<String?>, startIndex: Int): Int {
            // Each pass turns one chunk into a table entry and moves the index forward. After the
            // chunk, the next single character gives the length of the following chunk. The return
            // value is the next free index once the data runs out.
            var index = startIndex
            var length = firstLength
            var position = 0
            while (true) {
                val chars = data.substring(position, position + length).toCharArray()
                for (j in chars.indices) {
                    // The mask repeats every seven characters and is XORed together with the
                    // segment key, so a character's result depends on both its segment and its
                    // position.
                    val mask = when (j % 7) {
                        0 -> 100
                        1 -> 47
                        2 -> 120
                        3 -> 74
                        4 -> 28
                        5 -> 96
                        else -> 85
                    }
                    chars[j] = (chars[j].code xor (segmentKey xor mask)).toChar()
                }
                // Interned so that equal entries share one String instance.
                table[index++] = String(chars).intern()
                position += length
                if (position >= data.length) return index
                length = data[position].code
                position++
            }
        }

        private fun decryptString(indexKey: Int, charKey: Int, seed: Int): String {
            // Only the low 16 bits of the mixed keys are kept as the table index. Every call site
            // passes arguments whose result falls inside the 26 entries.
            val index = (indexKey xor seed xor 0x10da) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The first character of the stored entry selects a shift from this 256-way table,
                // and that shift is taken away from both starting keys.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 207; 1 -> 215; 2 -> 197; 3 -> 28; 4 -> 159; 5 -> 20; 6 -> 124; 7 -> 38
                    8 -> 13; 9 -> 58; 10 -> 113; 11 -> 153; 12 -> 184; 13 -> 119; 14 -> 63; 15 -> 41
                    16 -> 52; 17 -> 89; 18 -> 6; 19 -> 130; 20 -> 185; 21 -> 247; 22 -> 179; 23 -> 151
                    24 -> 242; 25 -> 232; 26 -> 47; 27 -> 148; 28 -> 3; 29 -> 31; 30 -> 37; 31 -> 128
                    32 -> 40; 33 -> 239; 34 -> 180; 35 -> 140; 36 -> 226; 37 -> 81; 38 -> 238; 39 -> 29
                    40 -> 22; 41 -> 218; 42 -> 90; 43 -> 219; 44 -> 212; 45 -> 4; 46 -> 121; 47 -> 125
                    48 -> 237; 49 -> 143; 50 -> 210; 51 -> 209; 52 -> 246; 53 -> 244; 54 -> 170; 55 -> 122
                    56 -> 235; 57 -> 176; 58 -> 167; 59 -> 98; 60 -> 198; 61 -> 14; 62 -> 157; 63 -> 205
                    64 -> 154; 65 -> 236; 66 -> 214; 67 -> 221; 68 -> 44; 69 -> 166; 70 -> 141; 71 -> 61
                    72 -> 220; 73 -> 79; 74 -> 132; 75 -> 15; 76 -> 163; 77 -> 233; 78 -> 17; 79 -> 173
                    80 -> 134; 81 -> 117; 82 -> 59; 83 -> 249; 84 -> 11; 85 -> 26; 86 -> 25; 87 -> 115
                    88 -> 72; 89 -> 199; 90 -> 162; 91 -> 147; 92 -> 139; 93 -> 186; 94 -> 227; 95 -> 178
                    96 -> 234; 97 -> 114; 98 -> 203; 99 -> 189; 100 -> 93; 101 -> 77; 102 -> 1; 103 -> 56
                    104 -> 87; 105 -> 193; 106 -> 118; 107 -> 95; 108 -> 201; 109 -> 103; 110 -> 60; 111 -> 145
                    112 -> 191; 113 -> 96; 114 -> 45; 115 -> 100; 116 -> 18; 117 -> 2; 118 -> 131; 119 -> 30
                    120 -> 21; 121 -> 101; 122 -> 9; 123 -> 123; 124 -> 241; 125 -> 105; 126 -> 190; 127 -> 94
                    128 -> 33; 129 -> 97; 130 -> 194; 131 -> 80; 132 -> 195; 133 -> 57; 134 -> 136; 135 -> 155
                    136 -> 250; 137 -> 192; 138 -> 231; 139 -> 78; 140 -> 230; 141 -> 169; 142 -> 213; 143 -> 245
                    144 -> 64; 145 -> 126; 146 -> 110; 147 -> 208; 148 -> 196; 149 -> 228; 150 -> 133; 151 -> 46
                    152 -> 206; 153 -> 202; 154 -> 51; 155 -> 42; 156 -> 66; 157 -> 253; 158 -> 156; 159 -> 106
                    160 -> 0; 161 -> 102; 162 -> 224; 163 -> 181; 164 -> 165; 165 -> 252; 166 -> 150; 167 -> 144
                    168 -> 146; 169 -> 34; 170 -> 48; 171 -> 216; 172 -> 107; 173 -> 62; 174 -> 65; 175 -> 36
                    176 -> 91; 177 -> 104; 178 -> 225; 179 -> 92; 180 -> 10; 181 -> 204; 182 -> 112; 183 -> 32
                    184 -> 174; 185 -> 74; 186 -> 158; 187 -> 50; 188 -> 76; 189 -> 19; 190 -> 35; 191 -> 12
                    192 -> 85; 193 -> 27; 194 -> 171; 195 -> 120; 196 -> 8; 197 -> 137; 198 -> 5; 199 -> 53
                    200 -> 75; 201 -> 43; 202 -> 23; 203 -> 188; 204 -> 183; 205 -> 240; 206 -> 129; 207 -> 200
                    208 -> 152; 209 -> 149; 210 -> 71; 211 -> 160; 212 -> 254; 213 -> 255; 214 -> 88; 215 -> 175
                    216 -> 211; 217 -> 164; 218 -> 54; 219 -> 70; 220 -> 135; 221 -> 187; 222 -> 229; 223 -> 161
                    224 -> 182; 225 -> 84; 226 -> 109; 227 -> 116; 228 -> 68; 229 -> 172; 230 -> 168; 231 -> 69
                    232 -> 67; 233 -> 177; 234 -> 24; 235 -> 127; 236 -> 222; 237 -> 55; 238 -> 217; 239 -> 111
                    240 -> 82; 241 -> 73; 242 -> 49; 243 -> 83; 244 -> 99; 245 -> 7; 246 -> 248; 247 -> 223
                    248 -> 243; 249 -> 138; 250 -> 142; 251 -> 39; 252 -> 108; 253 -> 16; 254 -> 86
                    else -> 251
                }
                // The low byte of charKey XOR seed starts the key for even positions, and the next
                // byte starts the key for odd positions.
                val mixed = charKey xor seed
                var evenKey = (mixed and 0xff) - shift
                // Adding 256 puts a key that went negative after the shift back into the range 0
                // to 255.
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        // The key is rotated right by three bits within a byte and mixed with the
                        // character just produced. Each even-position character therefore depends
                        // on every even-position character before it.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    }
                    else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        // The odd positions follow the same rotation and feedback, using their own
                        // separate key.
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Caching here means each index does the work only once, no matter how many times
                // it is looked up.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }

    init {
        // When the Swing lifetime ends, both loaded components are removed from the shared cache
        // so it no longer holds parts of a disposed page. The link flag is cleared as well, which
        // lets a later controller pair be linked again.
        mySwingComponentLifetime.onTermination {
            LOG.trace(decryptString(1641651750 - 108, -1641651750 - 4475, 67136275451246L.toInt()) + getId())
            myLoadingPanelContent?.let { directTransferComponentsCache.remove(it) }
            myTopComponent?.let { directTransferComponentsCache.remove(it) }
            isRemoteTopComponentControllerLinked = false
        }
    }

    /**
     * Overrides the id returned by [getId] instead of the [configurableInfo] one.
     */
    fun overrideId(newId: String) {
        // Only getId reads this. The model registered with the session keeps using
        // configurableInfo.id.
        overriddenId = newId
    }

    /**
     * Overrides the parent id returned by [getParentId] instead of the [configurableInfo] one.
     */
    fun overrideParentId(newParentId: String) {
        // Only getParentId reads this, so the page can be placed under a different parent in the
        // local tree.
        overriddenParentId = newParentId
    }

    // Remote settings Configurable Id.
    override fun getId() = overriddenId ?: configurableInfo.id

    // Creation and filling.

    override fun createComponent(): JComponent? {
        // Allow pumping the protocol under the current modality
        IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()

        // The panel's disposable is nested in the Swing lifetime, so disposeUIResources disposes
        // it too.
        val loadingPanel = JBLoadingPanel(BorderLayout(), mySwingComponentLifetime.createNestedDisposable())
        loadingPanel.name = decryptString(-552066840 + -(-25819).toChar().code, -552066840 + -(-27955).toChar().code, 29419973874972L.toInt())
        myLoadingPanel = loadingPanel
        // The spinner shows until setLoadedContent stops it. removeLoadedContent starts it again.
        loadingPanel.startLoading()

        // Content is requested when the panel is shown, not when it is created. The request goes
        // out only while the panel is loading with no content, which also covers showing the page
        // again after disposeContentComponentIfPossible released it.
        loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
            override fun ancestorAdded(event: AncestorEvent) {
                isLoadingPanelVisible = true
                // At the time the listener is added, the model is still null, because it is
                // assigned further down in this method.
                if (myLoadingPanel != null && myConfigurableModel != null) {
                    if (myLoadingPanel!!.isLoading // Content is not shown yet
                        && myLoadingPanelContent == null // Content is not received yet
                    ) {
                        requestContent()
                    }
                }
            }

            override fun ancestorRemoved(event: AncestorEvent) {
                isLoadingPanelVisible = false
            }
        })

        // These flags feed disposeTopComponentIfPossible. The panel exists only when isAvailable()
        // is true.
        if (isAvailable()) myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
            override fun ancestorAdded(event: AncestorEvent) {
                isTopComponentPanelVisible = true
            }

            override fun ancestorRemoved(event: AncestorEvent) {
                isTopComponentPanelVisible = false
            }
        })

        // Keyed by configurableInfo.id rather than getId(), so overrideId does not change the key
        // used on the remote side.
        val configurableModel = ConfigurableModel(configurableInfo.id)
        // Every change of the remote modified flag asks the settings editor to refresh this
        // configurable. That refresh calls isModified again.
        configurableModel.isModified.advise(mySwingComponentLifetime) {
            ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC).requestUpdate(this@ThinClientRemoteConfigurable)
        }
        myConfigurableModel = configurableModel

        // The entry is bound to the Swing lifetime, so it belongs to the session only while the UI
        // exists.
        settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, configurableModel)

        return loadingPanel
    }

    /**
     * Requests the configurable content from the remote side.
     *
     * For results, see [setLoadedContent].
     */
    internal fun requestContent() {
        // createComponent must have run first.
        if (myConfigurableModel == null) throw IllegalStateException()

        val configurableModel = myConfigurableModel!!
        // A non-null value means a request is pending or already answered.
        // disposeContentComponentIfPossible sets it back to null, which allows a new request.
        if (configurableModel.contentComponent.value != null) return // Already requested but not yet canceled, or responded.

        val contentComponent = ConfigurableComponent()
        // Only the first content value is handled. A remote control becomes a view bound to the
        // Swing lifetime, the empty variant gets the local fallback page, and any other type
        // throws with its class in the message.
        contentComponent.content.adviseOnce(mySwingComponentLifetime) { contentModel: ConfigurableComponentContent ->
            val seed = 107453767601811L.toInt()
            val component = when (contentModel) {
                is BeControlConfigurableComponentContent -> contentModel.beControl.getView(mySwingComponentLifetime)
                is EmptyConfigurableComponentContent -> createDefaultContent()
                else -> throw IllegalStateException(decryptString(-2019133350 + -(-26110).toChar().code, 2019133350 + (-21455).toChar().code, seed) + contentModel.javaClass)
            }

            LOG.trace(decryptString(-2019133350 + -(-26113).toChar().code, -2019133350 - 32430, seed) + getId())
            // The component is put at the front of the cache before it is shown. Its callback
            // calls removeLoadedContent on whatever loading panel is current at that moment.
            directTransferComponentsCache.putAsFirst(component) {
                removeLoadedContent(myLoadingPanel!!)
            }

            setLoadedContent(myLoadingPanel ?: throw IllegalStateException(), component)
        }

        // The subscription is made before the property is set, so a reply that arrives right away
        // is not missed.
        configurableModel.contentComponent.set(contentComponent)
    }

    /**
     * Request custom content of the top component.
     */
    internal fun requestTopComponent() {
        // Same precondition as requestContent: createComponent must have run.
        if (myConfigurableModel == null) throw IllegalStateException()

        val configurableModel = myConfigurableModel!!
        // Becomes null again only through disposeTopComponentIfPossible.
        if (configurableModel.topComponentModel.value != null) return // Already requested but not yet canceled, or responded.

        val topComponentModel = TopComponentModel()

        // The view is stored, cached and added to the top panel. If the panel does not exist
        // because isAvailable() is false, this throws.
        topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) {
            val seed = 53358237736720L.toInt()
            val component = it.getView(mySwingComponentLifetime)
            myTopComponent = component

            LOG.trace(decryptString(1858965810 + (-16724).toChar().code, 1858965810 + 31734, seed) + getId())
            directTransferComponentsCache.putAsFirst(component) {
                myTopComponent?.also { top -> myTopComponentPanel.value?.remove(top) }
                myTopComponent = null
            }

            myTopComponentPanel.value?.let { panel ->
                panel.add(component, decryptString(1858965810 + (-16751).toChar().code, 1858965810 + (-32230).toChar().code, seed))
                panel.revalidate()
            } ?: throw IllegalStateException(decryptString(1858965810 + (-16723).toChar().code, 1858965810 + (-30736).toChar().code, seed))
        }

        // The remote controller model may arrive before or after getCenterComponent. Each side
        // stores its half and tries to link, so linking happens whichever comes second.
        topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) {
            remoteTopComponentControllerModel = it
            tryToLinkRemoteTopComponentController()
        }

        // Set last, after both subscriptions, so that no reply is lost.
        configurableModel.topComponentModel.set(topComponentModel)
    }

    /**
     * Show the content in the [loadingPanel] after requesting it from the remote settings via [requestContent].
     *
     * @param loadingPanel container
     * @param component    content
     */
    private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
        // Loading is stopped before the component is added, so the spinner does not stay over the
        // content.
        loadingPanel.stopLoading()
        myLoadingPanelContent = component
        loadingPanel.add(component, decryptString(-1005962250 + -(-11125).toChar().code, 1006093320 - (-12458).toChar().code, 18394338916279L.toInt()))
        component.revalidate()
    }

    private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
        // The component is taken out of the loading panel's content panel and the field is
        // cleared. startLoading then shows the spinner again until new content arrives.
        myLoadingPanelContent?.also { myLoadingPanel?.contentPanel?.remove(it) }
        myLoadingPanelContent = null
        loadingPanel.startLoading()
    }

    /**
     * Builds the body used when the remote side reports empty content.
     */
    private fun createDefaultContent(): JComponent {
        val seed = 48414803469964L.toInt()
        val panel = BorderLayoutPanel().apply {
            border = JBUI.Borders.empty(11, 16, 16, 16)
        }

        val children = configurableInfo.children
        // A page with no children gets a centered message label and a preferred size of 800 by 600
        // scaled units. That bare panel is returned without a scroll pane.
        if (children.isNullOrEmpty()) {
            panel.add(decryptString(1932102870 + 10633, 1932102870 + 24058, seed),
                      JLabel(IdeBundle.message(decryptString(1932102870 + 10619, -1932102870 - 6337, seed)), SwingConstants.CENTER))
            panel.preferredSize = JBUI.size(800, 600)
        }
        else {
            // Pages with children show their description, or the display name if there is none,
            // above a vertical list of links that starts with a 10-unit gap.
            panel.addToTop(JLabel(configurableInfo.description ?: configurableInfo.displayName))
            val linksPanel = JPanel().apply {
                layout = BoxLayout(this, BoxLayout.Y_AXIS)
                add(Box.createVerticalStrut(10))
            }
            panel.add(linksPanel, decryptString(1932102870 + 10633, 1932102870 + 24058, seed))

            for (item in children) {
                // Children that are not ConfigurableChild are skipped.
                val child = item as? ConfigurableChild ?: continue
                val listener = ActionListener {
                    // The target is looked up by id in the current project when the link is
                    // clicked, not when the panel is built.
                    val configurable = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session).getConfigurableFromId(getProject(), child.id)
                    if (configurable == null) {
                        val warnSeed = 29020837381176L.toInt()
                        // If no configurable matches the id, a warning with that id is logged and
                        // the click does nothing.
                        LOG.warn(decryptString(-256635060 - -1449, -256635060 - -3183, warnSeed) + child.id +
                                 decryptString(-256635060 - -1454, -256635060 - -11298, warnSeed))
                        return@ActionListener
                    }
                    // The enclosing SettingsEditor is found from the panel's parents. Outside such
                    // an editor the click is ignored.
                    val settingsDialog = ComponentUtil.getParentOfType(SettingsEditor::class.java, panel) ?: return@ActionListener
                    settingsDialog.select(configurable)
                }
                val link = ActionLink(child.displayName, listener)
                link.border = JBUI.Borders.empty(1, 17, 3, 1)
                linksPanel.add(link)
            }

            val scrollPane = ScrollPaneFactory.createScrollPane(
                panel,
                true
            )
            // Only vertical scrolling is allowed, so the link list wraps to the dialog's width.
            scrollPane.horizontalScrollBarPolicy = ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER
            return scrollPane
        }

        return panel
    }

    // Calls from IDE.

    override fun isModified(): Boolean {
        // Firing the signal asks the remote side to recompute. The value returned next is the last
        // one received. A newer value arrives later through the isModified subscription, which
        // requests another update.
        myConfigurableModel?.checkIsModified?.fire() // Trigger this signal to update modified flag on the remote side
        myConfigurableModel ?: return false
        return myConfigurableModel!!.isModified?.value ?: false // Current modified value from the remote side.
    }

    override fun apply() {
        // Does nothing until createComponent has created the model.
        myConfigurableModel?.apply?.fire(Unit)
    }

    override fun reset() {
        myConfigurableModel ?: return

        // Returns without resetting until the content has been received. Resetting a page that has
        // not arrived yet would have nothing to act on.
        val contentComponent: ConfigurableComponentContent = myConfigurableModel!!.contentComponent.value?.content?.valueOrNull ?: return
        // Reset only once the content has been received
        if (contentComponent != null) {
            myConfigurableModel!!.reset?.fire(Unit)
        }
    }

    override fun disposeUIResources() {
        // Ends every subscription, removes the model from the session and disposes the loading
        // panel.
        mySwingComponentLifetimeDefinition.terminate()
    }

    @Contract(pure = true)
    override fun getDisplayName(): @NlsContexts.ConfigurableName String = configurableInfo.displayName

    override fun getParentId() = overriddenParentId ?: configurableInfo.parentId

    /**
     * A null child leaves this configurable as it is. Any other child produces a composite
     * wrapper.
     */
    override fun addChild(configurable: Configurable?): HierarchicalConfigurable = when (configurable) {
        null -> this
        else -> ThinClientCompositeConfigurableWrapper(this, configurable)
    }

    // Top Component.

    override fun isAvailable(): Boolean = configurableInfo.isTopComponentProvider

    /**
     * Called by the settings dialog with its local controller. Throws when isAvailable() is false,
     * because the lazy panel is then null.
     */
    override fun getCenterComponent(controller: Configurable.TopComponentController): JComponent {
        localTopComponentController = controller
        tryToLinkRemoteTopComponentController()
        return myTopComponentPanel.value ?: throw IllegalStateException()
    }

    /**
     * If all required preconditions for controllers synchronization are met link them.
     *
     * Preconditions are [localTopComponentController] exists and [remoteTopComponentControllerModel] is not null.
     */
    private fun tryToLinkRemoteTopComponentController() {
        // Linking needs both the local controller and the remote model, and happens once per pair.
        if (localTopComponentController == null) return
        if (remoteTopComponentControllerModel == null) return

        if (isRemoteTopComponentControllerLinked) return
        // The flag is set before subscribing, so a repeated call cannot add duplicate
        // subscriptions. It is cleared by disposeTopComponentIfPossible and when the lifetime
        // ends.
        isRemoteTopComponentControllerLinked = true

        val controller = localTopComponentController!!
        val controllerModel = remoteTopComponentControllerModel!!
        controllerModel.topLeftComponent.advise(mySwingComponentLifetime) {
            // A null remote component clears the left component. Otherwise its view is bound to
            // the Swing lifetime.
            controller.setLeftComponent(it?.getView(mySwingComponentLifetime))
        }
        controllerModel.showProgress.advise(mySwingComponentLifetime) {
            controller.showProgress(it)
        }
        controllerModel.showProject.advise(mySwingComponentLifetime) {
            controller.showProject(it)
        }
    }

    // Memory.

    internal fun disposeContentComponentIfPossible() {
        // Released only when content exists, the cache no longer holds it and the page is not
        // shown.
        myLoadingPanelContent ?: return

        if (directTransferComponentsCache.contains(myLoadingPanelContent!!)) return // Still kept in the cache

        if (isLoadingPanelVisible) return // Still shown

        LOG.trace(decryptString(382986540 + 27598, -382986540 - 25106, 120826402980908L.toInt()) + getId())
        myLoadingPanel?.let { removeLoadedContent(it) }
        myLoadingPanelContent = null

        val configurableModel = myConfigurableModel ?: return
        // Clearing the request lets the next requestContent, which runs when the panel is shown
        // again, ask the remote side afresh.
        configurableModel.contentComponent?.set(null)
    }

    internal fun disposeTopComponentIfPossible() {
        // Follows the same rules as disposeContentComponentIfPossible, but for the top component.
        myTopComponent ?: return

        if (directTransferComponentsCache.contains(myTopComponent!!)) return

        if (isTopComponentPanelVisible) return

        LOG.trace(decryptString(-1209120750 - -(-21803).toChar().code, 1209120750 - 23887, 247899021872L.toInt()) + getId())
        myTopComponent?.also { myTopComponentPanel.value?.remove(it) }
        myTopComponent = null

        myConfigurableModel?.topComponentModel?.set(null)
        // Reset so that the controller model from the next top-component reply gets linked.
        isRemoteTopComponentControllerLinked = false
    }

    override fun getWeight() = configurableInfo.weight

    /**
     * The page is project-level exactly when the remote info carries a project id.
     */
    override fun isProjectLevel() = configurableInfo.projectId != null

    /**
     * The project is resolved from that id and can be null.
     */
    override fun getProject(): Project? = configurableInfo.projectId?.toProject()

    override fun getMarkerText() = markerText

    override fun setMarkerText(text: String?) {
        markerText = text
    }
}
