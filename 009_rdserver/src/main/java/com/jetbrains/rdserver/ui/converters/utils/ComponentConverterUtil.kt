/*
 * Carries state from Swing components onto BeControl models during conversion: the visibility,
 * enabled, focus and tooltip flags, borders as margins or titled borders, size constraints in
 * popup and tree-grid contexts, and label or rich text with mnemonic handling. Each with-style
 * helper returns either its receiver unchanged or the control the bedsl call produces, so callers
 * chain them and keep the returned value. It also sends synthetic left clicks through the IDE
 * event queue and checks whether a component sits in a modal or settings-host window. A string
 * table unpacked when the object initializes, and decoded lazily, supplies the prefix that the
 * mnemonic step checks for.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.getCenter
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext

import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Point
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent

import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.plaf.UIResource

import org.jetbrains.annotations.Nls

object ComponentConverterUtil {
  // Per-character keys used when unpacking the encoded string table.
  private val chunkKeys = intArrayOf(37, 12, 116, 35, 85, 60, 112)

  // Key shifts for decodeString, indexed by the low byte of an entry's first character.
  private val decodeShifts = intArrayOf(
    157, 250, 219, 209, 238, 18, 69, 47, 36, 12, 8, 40, 160, 65, 82, 180,
    27, 215, 58, 255, 54, 23, 2, 77, 144, 174, 121, 53, 124, 111, 165, 206,
    240, 127, 169, 231, 251, 193, 84, 116, 247, 164, 119, 143, 189, 237, 202, 204,
    151, 105, 207, 133, 228, 81, 80, 128, 101, 96, 136, 0, 113, 110, 194, 137,
    225, 21, 79, 102, 94, 126, 19, 49, 41, 166, 29, 147, 115, 129, 205, 32,
    63, 184, 50, 182, 199, 208, 187, 253, 196, 25, 5, 239, 211, 254, 72, 168,
    15, 232, 227, 243, 62, 159, 217, 56, 83, 39, 30, 99, 122, 91, 46, 43,
    229, 181, 60, 224, 73, 112, 11, 197, 188, 140, 31, 245, 86, 179, 1, 108,
    55, 66, 98, 249, 161, 172, 190, 16, 107, 162, 146, 95, 28, 200, 170, 26,
    57, 138, 163, 192, 64, 167, 117, 195, 201, 173, 248, 33, 242, 152, 150, 67,
    222, 78, 76, 158, 234, 90, 7, 37, 74, 132, 38, 106, 20, 88, 230, 89,
    87, 17, 175, 104, 134, 186, 59, 14, 100, 210, 145, 52, 68, 233, 97, 171,
    61, 6, 71, 142, 51, 24, 125, 131, 139, 120, 141, 123, 154, 155, 244, 4,
    92, 220, 221, 93, 216, 13, 10, 236, 214, 149, 75, 135, 118, 178, 85, 148,
    176, 156, 130, 252, 114, 198, 9, 22, 185, 45, 153, 103, 212, 223, 213, 183,
    226, 191, 48, 35, 203, 3, 44, 70, 246, 177, 235, 218, 34, 42, 241, 109,
  )

  /**
   * Holds 19 slots filled by init; decodeString reads an entry by index and requires it to be
   * non-null.
   */
  private val encodedStrings: Array<String?>
  /**
   * Lazily filled cache of the same size, so a later call with the same index returns the stored
   * interned string instead of decoding again.
   */
  private val decodedStrings: Array<String?>

  // Unpacks the encoded string table from two length-prefixed blobs.
  init {
    val strings = arrayOfNulls<String>(19)
    var count = 0
    var blob = ""
    var blobLength = blob.length
    var chunkLength = 6
    var position = -1
    var key = 122
    var lastBlob = false
    while (true) {
      position++
      val chars = blob.substring(position, position + chunkLength).toCharArray()
      var index = 0
      do {
        // Each character is XORed with the pass key combined with a per-position key that cycles
        // every seven characters; for example, index 7 wraps back to chunkKeys[0].
        chars[index] = (chars[index].code xor (key xor chunkKeys[index % 7])).toChar()
        index++
      } while (index < chars.size)
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < blobLength) {
        // The character right after a chunk gives the next chunk's length; the position++ at the
        // top of the loop then steps past that length character.
        chunkLength = blob[position].code
        continue
      }
      // The second blob ends the loop; after the first one, the key, the starting chunk length and
      // the position are reset for the second.
      if (lastBlob) break
      blob = ""
      blobLength = blob.length
      chunkLength = 19
      position = -1
      key = 24
      lastBlob = true
    }
    encodedStrings = strings
    decodedStrings = arrayOfNulls(19)
  }

  /**
   * A hidden component maps to invisibleState, which is Hidden by default, so callers can pick a
   * different non-visible state.
   */
  fun BeControl.initDefaultProperties(
    component: JComponent,
    invisibleState: ControlVisibility = ControlVisibility.Hidden,
  ) {
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  fun Component.getControlVisibility(
    invisibleState: ControlVisibility = ControlVisibility.Hidden,
  ): ControlVisibility =
    if (!isVisible) invisibleState
    else ControlVisibility.Visible

  /**
   * True only when all four sides are zero; negative insets count as non-empty.
   */
  fun Insets.isEmpty(): Boolean
    = let { it.left == 0 && it.top == 0 && it.right == 0 && it.bottom == 0 }

  /**
   * All-zero insets return the receiver with no margin added; JBInsets are descaled through BeUtil
   * first, while plain Insets are used as they are.
   */
  fun BeControl.withMargin(insets: Insets): BeControl {
    if (insets.isEmpty()) {
      return this
    }
    val margins = if (insets is JBInsets) {
      // TODO: does descale work properly here? What if it's already descaled??
      BeMarginsBuilder.margin(
        BeUtil.descale(insets.left),
        BeUtil.descale(insets.top),
        BeUtil.descale(insets.right),
        BeUtil.descale(insets.bottom)
      )
    }
    else {
      BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    }
    return withMargin(margins)
  }

  /**
   * Unlike withMargin, this copies the values without descaling, even for JBInsets.
   */
  fun Insets.toBeMargin(): BeMargin =
    BeMarginsBuilder.margin(left, top, right, bottom)

  fun String.toBeLabel(): BeLabel = BeLabel(false).apply {
    text.set(this@toBeLabel)
  }

  /**
   * True means the border is skipped: always for ActionToolbar and EditorComponentImpl, for a
   * JTree only in the SCROLL_PANE context, and for anything else only when it is invisible in the
   * TREE_GRID context.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    return when (this) {
      is ActionToolbar ->
        true

      is EditorComponentImpl ->
        true

      is JTree ->
        conversionContext == BeConversionContext.SCROLL_PANE

      // Invisible components inside a tree grid keep no border
      else ->
        !isVisible && conversionContext == BeConversionContext.TREE_GRID
    }
  }

  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) {
      return this
    }

    // A component without a border leaves the control unchanged.
    val border = component.border ?: return this
    return when (border) {
      is IdeaTitledBorder -> {
        // Only the left inside inset and the outside insets carry over to the titled border.
        withBorder(
          BeTitledBorder(
            border.title,
            border.insideInsets.left,
            border.outsideInsets.toBeMargin(),
          )
        )
      }
      is NamedBorder -> {
        // Status bar widget borders are dropped entirely; any other named border becomes a margin.
        if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName() ||
            border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) {
          this
        } else {
          withMargin(border.getBorderInsets(component))
        }
      }
      else -> {
        // This goes through withMargin, so JBInsets are descaled and empty insets add nothing.
        withMargin(border.getBorderInsets(component))
      }
    }
  }

  /**
   * Size constraints are copied only in the POPUP and TREE_GRID contexts.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints() = when (this) {
    BeConversionContext.POPUP, BeConversionContext.TREE_GRID -> true
    else -> false
  }

  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    // Both sides must be positive, so a size of 0x20 is skipped.
    fun Dimension.isNotEmpty(): Boolean = width > 0 && height > 0

    if (!conversionContext.shouldConvertSizeConstraints()) {
      return this
    }
    var result = this
    // Only explicitly set sizes are copied; a computed preferred size is ignored even when it is
    // non-empty.
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }
    return result
  }

  @Suppress("HardCodedStringLiteral")
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    // processMnemonic also sets shortcutIndex on the receiver as a side effect.
    val textWithoutMnemonic = processMnemonic(text, mnemonicIndex)

    when (this) {
      is BeRichText -> {
        // Theme colours (UIResource) become null, so only an explicitly set foreground reaches the
        // rich text.
        this.text.set(textWithoutMnemonic.toRichText(currentForeground.getCustomForeground()))
      }
      is BeLabel -> {
        // A receiver that is neither BeRichText nor BeLabel gets no text, although shortcutIndex
        // has already been set.
        this.text.set(textWithoutMnemonic)
      }
    }
  }

  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    // Null text is treated as empty.
    val textWithMnemonic = text ?: ""

    // Text that starts with the decoded table entry, compared case-insensitively, is returned
    // unchanged and shortcutIndex is not touched.
    if (textWithMnemonic.startsWith(decodeString(1340059680 - 1970, 1340059680 + 8194, 63712884923676L.toInt()), true)) {
      return textWithMnemonic
    }

    // A negative index means the mnemonic is derived from the text itself and the text is
    // stripped; a given index, such as 2, keeps the text as it is and sets shortcutIndex to 2.
    val correctedMnemonicIndex =
      if (mnemonicIndex < 0)
        UIUtil.getDisplayMnemonicIndex(textWithMnemonic)
      else mnemonicIndex

    val textWithoutMnemonic =
      if (mnemonicIndex < 0)
        UIUtil.removeMnemonic(textWithMnemonic)
      else textWithMnemonic

    shortcutIndex.set(correctedMnemonicIndex)
    return textWithoutMnemonic
  }

  /**
   * Null signals that there is no override of the theme colour.
   */
  internal fun Color?.getCustomForeground(): Color? {
    return if (this is UIResource) null else this
  }

  /**
   * Falls back to the dataId string when controlId is empty, and to an empty string when there is
   * no dataId either.
   */
  internal fun BeControl.getControlOrDataId(): String = controlId.value.ifEmpty {
    dataId.valueOrNull?.toString() ?: ""
  }

  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    // Without bounds, the click lands at the component's origin (0, 0).
    val clickPoint = bounds?.getCenter() ?: Point()
    // Builds a primary-button click with the given click count, timestamped with the current time.
    val clickEvent = ClickListener.SyntheticClickEvent(
      this, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
      clickPoint.x, clickPoint.y, clickCount, false, MouseEvent.BUTTON1
    )
    IdeEventQueue.getInstance().dispatchEvent(clickEvent)
  }

  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    // Null components and components without a window ancestor are never treated as modal.
    if (component == null) return false
    val window = SwingUtilities.getWindowAncestor(component) ?: return false

    if (isWindowOrItsAncestorModal(window))
      return true

    return if (window is RootPaneContainer) {
      val rootPane = window.rootPane
      // The client property must equal Boolean true; a missing or different value yields false.
      rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    }
    else {
      false
    }
  }

  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    // Walks the owner chain, so a modeless window owned by a modal dialog still counts as modal.
    return (window is Dialog && window.isModal) || window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }

  // Decodes and caches an entry of the encoded string table.
  private fun decodeString(id: Int, seed: Int, salt: Int): String {
    // Folds the three arguments into a slot index; the low 16 bits must fall within 0..18, or the
    // array access throws.
    val index = (id xor salt xor 0x3562) and 0xffff
    decodedStrings[index]?.let { return it }
    val chars = encodedStrings[index]!!.toCharArray()
    // The first encoded character's low byte selects the shift from decodeShifts.
    val shift = decodeShifts[chars[0].code and 0xff]
    val mixed = seed xor salt
    // The even key comes from the low byte and the odd key from the second byte of seed xor salt,
    // each minus the shift and wrapped into 0..255; for example, a low byte of 10 with a shift of
    // 30 gives -20, which becomes 236.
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
        // Rotates the key right by three bits within a byte and mixes in the decoded character, so
        // each character depends on the previous one of the same parity; a key of 1 rotates to 32.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      }
      else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    // The result is interned and cached, so repeated calls return the same instance.
    val decoded = String(chars).intern()
    decodedStrings[index] = decoded
    return decoded
  }
}
