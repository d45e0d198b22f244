/*
 * Shows a toolbar panel made of an icon label, a status label and a host label, and runs the
 * wrapped action when the user clicks it. The constructor fills the labels from a Presentation and
 * then listens for its property changes, so later text, tooltip, icon and status updates go
 * straight to the child labels. processMouseEvent sets the rollover and press flags, and
 * getPopState turns them into a button state. That state drives both the background color and the
 * painting. Property and color names come from decodeString, which decodes a companion table entry
 * on first use and caches it.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel
import org.jetbrains.annotations.Nls

/**
 * Acts as its own ActionButtonComponent, so toolbar looks and header colors can query its pop
 * state like any other toolbar button.
 */
internal class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation,
) : JPanel(), ActionButtonComponent {
    internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()
    /**
     * Each child label passes its mouse events on to the panel via fixHoveringOnMainToolbar, so
     * hover and press state can follow the pointer over the children.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val look = ActionButtonLook.SYSTEM_LOOK
    /**
     * Tracks whether hostLabel is currently attached. getBackgroundColor returns null on hover
     * while it is false, so nothing is painted.
     */
    private var _shouldShow = true
    /**
     * Set on enter and cleared on exit. A release fires the action only while this is still true.
     */
    private var myRollover = false
    private var myMouseDown = false

    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)
        isOpaque = false
        border = BorderFactory.createEmptyBorder()
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }

        background = JBColor.PanelBackground
        isFocusable = ScreenReader.isActive()
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)

        presentation.text?.let { text = it }
        iconLabel.icon = presentation.icon
        // Applies a status that was already set before this component existed, since the listener
        // below only sees later changes.
        presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)?.let { (statusLabelKind, labelText) ->
            statusLabel.updateStatus(statusLabelKind, labelText)
        }

        // Each branch compares the property name with a name from the lookup table. A wrong value
        // type ends the handler early and leaves the current label content unchanged.
        presentation.addPropertyChangeListener { e ->
            if (e.propertyName == decodeString(1871810670 + 12086, -1871810670 - 3199, 98748016246646L.toInt())) {
                text = e.newValue as? String ?: return@addPropertyChangeListener
            }
            if (e.propertyName == decodeString(1871810670 + 12087, 1871810670 + 3947, 98748016246646L.toInt())) {
                tooltipText = e.newValue as? String
            }
            if (e.propertyName == decodeString(1871810670 + 12084, 1871810670 + 9305, 98748016246646L.toInt())) {
                iconLabel.icon = e.newValue as? Icon ?: return@addPropertyChangeListener
            }
            if (e.propertyName == UnattendedHostMenuLabelAction.STATUS_KEY.toString()) {
                // Status updates arrive as a StatusLabelUpdate and are destructured into kind and
                // text.
                val (statusLabelKind, labelText) = e.newValue as? StatusLabelUpdate ?: return@addPropertyChangeListener
                statusLabel.updateStatus(statusLabelKind, labelText)
            }
        }
        // Runs with no rollover or press yet, so this picks the named-color branch of
        // getBackgroundColor.
        background = getBackgroundColor()

        // add components

        add(iconLabel)

        // Child order fixes the left-to-right layout: icon, status, then host name.
        add(statusLabel)

        add(hostLabel)
    }

    /**
     * A popped or pushed state uses the header hover color, provided hostLabel is shown. Any other
     * state gets a theme named color, with the foreground color as fallback.
     */
    private fun getBackgroundColor(): Color? {
        val popState = getPopState()
        val isRolloverOrMouseDown = popState == ActionButtonComponent.POPPED || popState == ActionButtonComponent.PUSHED
        if (!isRolloverOrMouseDown) {
            return JBColor.namedColor(decodeString(39976350 - 4568, 39976350 - 26239, 3543308069655L.toInt()), JBColor.foreground())
        }
        if (!_shouldShow) return null
        return getHeaderBackgroundColor(this, popState)
    }

    /**
     * Text is stored only in hostLabel, so the presentation listener's text updates land there.
     */
    private var text: String
        get() {
            return hostLabel.text
        }
        set(value) {
            hostLabel.text = value
        }

    /**
     * The setter goes through updateToolTipText, which picks between a HelpTooltip and a plain
     * Swing tooltip.
     */
    private var tooltipText: @Nls String?
        get() {
            return hostLabel.toolTipText
        }
        set(value) {
            updateToolTipText(value)
        }

    override fun getPreferredSize(): Dimension {
        // Width follows the BoxLayout of the three labels, and height is pinned to the toolbar's
        // minimum button height, so the panel lines up with regular toolbar buttons.
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        // Passing the event on happens only for one toolbar place. Elsewhere the child labels keep
        // their own mouse events.
        if (place == decodeString(1602068610 - 1887, 1602068610 + 19628, 32717458774526L.toInt())) {
            processMouseEvent(e)
        }
    }

    override fun paintComponent(g: Graphics) {
        // The classic UI delegates background painting to the system button look. The new UI draws
        // its own rounded highlight.
        if (!ExperimentalUI.isNewUI()) {
            look.paintBackground(g, this)
            return
        }

        paintBackgroundNewUi(g)
    }

    private fun paintBackgroundNewUi(g: Graphics) {
        val state = getPopState()
        // In the NORMAL state the panel stays transparent, because isOpaque is false and nothing
        // is filled.
        if (state == ActionButtonComponent.NORMAL) return

        val bounds = Rectangle(size)
        val bgColor = getBackgroundColor() ?: return
        // Works on a copy of the Graphics so the antialiasing hints do not leak into later
        // painting. The finally block always disposes the copy.
        val gg = g.create() as Graphics2D
        try {
            gg.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            gg.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
            // Uses the toolbar button hover arc so the highlight corners match neighboring toolbar
            // buttons.
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            gg.color = bgColor
            gg.fill(
                RoundRectangle2D.Float(
                    bounds.x.toFloat(),
                    bounds.y.toFloat(),
                    bounds.width.toFloat(),
                    bounds.height.toFloat(),
                    arc, arc
                )
            )
        } finally {
            gg.dispose()
        }
    }

    /**
     * Adds or removes hostLabel only when the state actually changes, so repeated calls do not add
     * it twice. A re-added label goes to the end, after statusLabel, the same spot it had at
     * construction.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!_shouldShow)
                add(hostLabel)
        } else if (_shouldShow) {
            remove(hostLabel)
        }

        _shouldShow = shouldShow
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
            return
        }
        // look is still null while the JPanel constructor calls updateUI()
        look?.updateUI()
    }


    private fun updateToolTipText(description: @Nls String?) {
        // Any HelpTooltip installed earlier is disposed before a new one is installed. A null or
        // empty description leaves the component with no HelpTooltip.
        if (UISettings.isIdeHelpTooltipEnabled()) {
            HelpTooltip.dispose(this)
        } else {
            toolTipText = description
            return
        }

        if (description == null || description.isEmpty()) {
            return
        }

        HelpTooltip().setDescription(description).installOn(this)
    }

    /**
     * Only a plain primary-button click counts. A meta-modified click or any other button is
     * skipped, for example a right click (button 3).
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) return true
        return e.button != 1
    }

    /**
     * The order matters here. First the action's presentation is updated and checked, including
     * dumb mode. Next the component must be enabled. The action then runs inside the dumb-aware
     * callback wrapper, and last the click is recorded and the owning toolbar is refreshed so
     * other buttons pick up any changed state.
     */
    private fun performAction(e: MouseEvent) {
        val dc = DataManager.getInstance().getDataContext(this)
        val event =
            AnActionEvent.createEvent(dc, presentation, place, ActionUiKind.TOOLBAR, e)
        val actionEnabled = ActionUtil.lastUpdateAndCheckDumb(action, event, false)
        if (!actionEnabled) return
        if (!isEnabled) return
        ActionUtil.performDumbAwareWithCallbacks(action, event) {
            actionPerformed(event)
        }
        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }
        val toolbar = ActionToolbar.findToolbarBy(this)
        toolbar?.updateActionsImmediately()
    }

    private fun actionPerformed(event: AnActionEvent) {
        // Hides any visible HelpTooltip so it does not linger over whatever the action opens.
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        // Events that a listener already consumed leave the rollover and press flags untouched.
        if (e.isConsumed) return

        val skipPress = checkSkipPressForEvent(e)
        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (!skipPress && isEnabled) {
                    myMouseDown = true
                    repaint()
                }
            }

            // Pressing, dragging off and releasing outside clears myRollover on exit, so the
            // release resets the press without running the action.
            MouseEvent.MOUSE_RELEASED -> {
                if (!skipPress && isEnabled) {
                    myMouseDown = false
                    if (myRollover) {
                        performAction(e)
                    }
                    repaint()
                }
            }

            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }

            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    /**
     * Checked in priority order. For example, with myRollover true, myMouseDown true and the panel
     * enabled, the state is PUSHED. With rollover only, it is POPPED. Keyboard focus alone gives
     * SELECTED.
     */
    override fun getPopState(): Int {

        return if (myRollover && myMouseDown && isEnabled)
            ActionButtonComponent.PUSHED else if (myRollover && isEnabled)
            ActionButtonComponent.POPPED else if (isFocusOwner)
            ActionButtonComponent.SELECTED else ActionButtonComponent.NORMAL
    }

    companion object {
        /**
         * Cycled by index modulo its 7 entries while the segments in the init block are unmasked.
         */
        private val SEGMENT_KEY = intArrayOf(36, 73, 54, 67, 73, 105, 78)
        /**
         * Indexed by the low byte of an entry's first char, so its 256 entries cover every index
         * from 0 to 255.
         */
        private val DECODE_TABLE = intArrayOf(
            104, 26, 222, 51, 249, 42, 185, 154, 145, 237,
            161, 11, 204, 144, 71, 130, 84, 97, 155, 101,
            136, 96, 138, 5, 116, 90, 102, 199, 54, 223,
            166, 1, 39, 32, 91, 230, 87, 246, 165, 137,
            121, 252, 3, 12, 206, 245, 103, 79, 88, 253,
            72, 128, 139, 24, 70, 35, 4, 197, 213, 57,
            195, 153, 40, 77, 36, 17, 19, 238, 219, 229,
            143, 177, 111, 168, 212, 2, 126, 16, 192, 178,
            44, 164, 194, 92, 147, 53, 56, 240, 183, 217,
            45, 82, 94, 81, 38, 112, 191, 68, 110, 248,
            55, 114, 8, 37, 243, 10, 80, 209, 27, 234,
            127, 7, 200, 146, 184, 179, 33, 171, 98, 119,
            100, 202, 254, 218, 73, 21, 210, 123, 170, 156,
            255, 108, 203, 9, 28, 141, 232, 43, 129, 133,
            135, 117, 105, 25, 75, 142, 78, 250, 18, 190,
            151, 188, 226, 236, 220, 149, 125, 208, 231, 205,
            115, 148, 198, 181, 30, 31, 189, 214, 46, 47,
            0, 158, 14, 22, 23, 29, 251, 227, 140, 159,
            225, 58, 134, 48, 221, 83, 41, 106, 93, 62,
            241, 169, 233, 239, 69, 187, 67, 76, 109, 150,
            228, 113, 50, 63, 107, 52, 95, 207, 61, 13,
            174, 215, 89, 176, 60, 157, 201, 74, 86, 247,
            235, 167, 118, 163, 182, 131, 6, 65, 152, 120,
            20, 224, 99, 244, 132, 242, 49, 34, 85, 124,
            66, 122, 186, 211, 193, 15, 216, 175, 64, 173,
            172, 162, 196, 160, 180, 59
        )
        /**
         * Holds the unmasked-but-still-keyed entries built in the init block. decodedStrings
         * caches the final value at the same index.
         */
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        // Splits the two length-prefixed data blocks into the encoded string table.
        init {
            val strings = arrayOfNulls<String>(13)
            var count = 0
            var data = ""
            var dataLength = data.length
            var segmentLength = 6
            var position = -1
            var xorBase = 79
            var lastPart = false
            while (true) {
                position++
                val chars = data.substring(position, position + segmentLength).toCharArray()
                var i = 0
                do {
                    // Each char is XORed with the block's base value combined with the rotating
                    // SEGMENT_KEY entry.
                    chars[i] = (chars[i].code xor (xorBase xor SEGMENT_KEY[i % 7])).toChar()
                    i++
                } while (i < chars.size)
                strings[count++] = String(chars).intern()
                position += segmentLength
                if (position < dataLength) {
                    // After a segment, the char at the current position gives the length of the
                    // next segment.
                    segmentLength = data[position].code
                    continue
                }
                // Only two blocks exist. After the second one is exhausted, the loop ends.
                if (lastPart) break
                // Switches to the second block, which uses its own initial segment length and XOR
                // base.
                data = ""
                dataLength = data.length
                segmentLength = 11
                position = -1
                xorBase = 112
                lastPart = true
            }
            encodedStrings = strings
            decodedStrings = arrayOfNulls(13)
        }

        // Decodes an entry of the string table on first use and caches it.
        private fun decodeString(index: Int, key: Int, seed: Int): String {
            // The caller's index and seed together select the slot, masked to 16 bits. The result
            // must land inside the 13-entry table.
            val slot = (index xor seed xor 0xffff80d8.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                val shift = DECODE_TABLE[chars[0].code and 0xff]
                val mixed = key xor seed
                // The even and odd keys each subtract the table shift from one byte of key xor
                // seed and wrap into 0..255. For example, a byte of 10 with a shift of 15 gives
                // -5, which becomes 251.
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
                        // After each char, the key is rotated right by 3 within 8 bits and mixed
                        // with the decoded char, so every output char depends on the chars before
                        // it in the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interned and stored, so later calls with the same arguments skip decoding and
                // return the same string instance.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
