/*
 * Builds a modal dialog that asks how to answer an SSH authentication request from a local
 * process. It shows the requester's pid and executable, offers a choice between the local agent
 * and a specified key file, and adds an access-type combo box and a link that shows or hides the
 * process tree or command line. The form's controls are bound to AuthDialogState, so nothing
 * reaches the state until applyChangesToState is called. Display strings come from a packed table
 * in the companion object; each one is decoded on first use and then cached. A shared
 * commandLineVisible property drives both the link label and the visibility of the text pane.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bind
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle.message
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTextArea
import javax.swing.SwingUtilities
import kotlin.io.path.exists
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.Nls

class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {

  /**
   * Shared toggle: the link flips it, and two afterChange listeners react, one relabelling the
   * link and one showing or hiding the command-line pane and resizing the window.
   */
  private val commandLineVisible = AtomicProperty(false)

  /**
   * The UI DSL panel whose bindings write into authDialogState; it is kept so applyChangesToState
   * can call apply() on it.
   */
  private val dialogPanel: DialogPanel

  companion object {
    /**
     * Cycled by character position in unpackStrings: character i is XORed with mask xor
     * SEGMENT_KEYS[i % 7].
     */
    private val SEGMENT_KEYS = intArrayOf(36, 14, 116, 94, 79, 67, 88)

    /**
     * Holds 256 entries, indexed by the low byte of a stored string's first character;
     * decryptString subtracts the value from both of its starting keys.
     */
    private val FIRST_CHAR_OFFSETS = intArrayOf(
      174, 210, 247, 242, 43, 25, 211, 27, 208, 5,
      97, 58, 125, 84, 108, 187, 215, 190, 61, 59,
      185, 23, 145, 16, 158, 182, 243, 188, 229, 128,
      249, 57, 228, 20, 216, 79, 29, 74, 70, 197,
      130, 99, 129, 117, 81, 75, 143, 51, 9, 24,
      178, 76, 110, 41, 252, 251, 232, 177, 141, 181,
      89, 155, 180, 87, 47, 166, 113, 206, 199, 120,
      68, 42, 201, 124, 195, 40, 26, 161, 46, 52,
      126, 96, 223, 238, 163, 8, 6, 214, 156, 169,
      172, 39, 13, 132, 244, 183, 220, 224, 69, 111,
      133, 253, 33, 240, 160, 250, 162, 142, 88, 205,
      121, 78, 60, 109, 153, 7, 73, 32, 91, 18,
      66, 144, 134, 217, 64, 157, 194, 184, 149, 198,
      50, 100, 21, 63, 83, 115, 246, 235, 44, 159,
      196, 14, 176, 213, 34, 136, 239, 230, 85, 255,
      135, 102, 189, 19, 254, 137, 10, 241, 107, 11,
      179, 237, 248, 151, 140, 67, 218, 131, 148, 154,
      207, 3, 105, 90, 31, 0, 171, 77, 139, 152,
      54, 72, 234, 1, 164, 71, 82, 86, 62, 212,
      48, 147, 93, 104, 200, 112, 221, 106, 38, 103,
      114, 165, 28, 167, 65, 202, 227, 17, 45, 98,
      30, 36, 116, 203, 193, 94, 22, 233, 175, 209,
      56, 191, 127, 204, 192, 123, 173, 236, 118, 168,
      80, 245, 95, 35, 225, 119, 37, 146, 219, 2,
      12, 222, 138, 15, 226, 92, 122, 186, 170, 4,
      231, 150, 53, 101, 49, 55,
    )

    /**
     * Both arrays share the same 35 slot indexes: one holds unpacked segments, the other caches
     * decoded results so each slot is decoded only once.
     */
    private val encryptedStrings = arrayOfNulls<String>(35)
    private val decryptedStrings = arrayOfNulls<String>(35)

    init {
      // The second call starts at the slot index returned by the first, so its segments follow on
      // without overwriting earlier ones.
      val next = unpackStrings("", 14, 32, 0)
      unpackStrings("", 11, 6, next)
    }

    /**
     * Splits a packed blob into length-prefixed segments and stores them, unmasked, starting at [start].
     * Returns the index after the last stored segment.
     */
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        // The first segment's length is firstLength; each later length is read from the single
        // character after the previous segment, so a character with code 5 means the next 5
        // characters form one segment.
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (mask xor SEGMENT_KEYS[index % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        position += length
        // Stops once the cursor reaches or passes the end of the blob; the returned count is the
        // next free slot.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    /** Decodes a string of the packed table once and caches the result. */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index xor key xor a constant, and it must fall within 0..34
      // or the array access throws.
      val slot = (index xor key xor 0xffffa9b5.toInt()) and 0xffff
      // Returns the cached result, so repeated lookups skip decoding.
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      val offset = FIRST_CHAR_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Two running keys are kept: even starts from the low byte of seed xor key and odd from the
      // next byte. Each has the table offset subtracted and is wrapped into 0..255 by adding 256
      // when negative.
      var even = (mixed and 0xff) - offset
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) odd += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor even).toChar()
          // After each character, its parity's key is rotated right by 3 bits within a byte and
          // XORed with the decoded character, so every output depends on all earlier characters of
          // the same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }

  init {
    // createAuthRequestPanel returns the outer container, which is shown, and the inner DSL panel,
    // which is stored for apply.
    val (panel, dialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    this.dialogPanel = dialogPanel
    setCenterPanel(panel)

    addCancelAction().setText(message(decryptString(-1869058200 - 6311, -1869058200 - 22500, 35997989994359L.toInt())))
    addOkAction().setText(message(decryptString(-1869058200 - 6306, 1869058200 + 13313, 35997989994359L.toInt())))
    setTitle(message(decryptString(-1869058200 - 6305, 1869058200 + 15771, 35997989994359L.toInt())))
  }

  /**
   * Copies the current control values into authDialogState through the DSL bindings; the state is
   * not written before this call.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    val mainPanel = panel {
      row {
        label(message(decryptString(-729797760 - -12451, -729797760 - -12000, 116003501503899L.toInt())))
      }
      panel {
        // A zero vertical gap packs the pid and executable rows tightly under the heading.
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(message(decryptString(1184872800 + 18316, 1184872800 + (-30446).toChar().code,
                                          125905781369174L.toInt()))).gap(RightGap.SMALL)
            label("${requesterProcess.pid}")
          }
          row {
            comment(message(decryptString(-1479649230 + -(-17635).toChar().code, -1479649230 + -(-13023).toChar().code,
                                          50450165544112L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }
      // The group's radio buttons write the selected ForwardingType into
      // connectionParams.forwardingType through the bind call at its end.
      buttonsGroup("") {
        row {
          radioButton(message(decryptString(1065730170 - 3714, -1065730170 - -14855, 101798249109592L.toInt())),
                      ForwardingType.LocalAgent).gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = message(decryptString(-2040759900 - -2776, -2040759900 - -24306, 115450761653725L.toInt()))
          }
        }
        row {
          val keyPathRadioButton = radioButton(message(decryptString(-1006486530 - 2794, 1006486530 - 1620, 118954420705466L.toInt())),
                                               ForwardingType.SpecifiedKey).gap(RightGap.SMALL)
          val keyTextField = textFieldWithBrowseButton(message(decryptString(-1006486530 - 2795, -1006486530 - -7175,
                                                                             118954420705466L.toInt())))
            .align(AlignX.FILL)
            .onChanged {
              // Editing the path selects the specified-key option, so a typed path is not left
              // with the other radio still chosen.
              keyPathRadioButton.selected(true)
            }
            .validationOnApply {
              // The check applies only when the specified key is chosen; with the local agent, any
              // text passes.
              if (authDialogState.connectionParams.forwardingType != ForwardingType.SpecifiedKey) return@validationOnApply null
              val currentText = it.text
              validateKeyPathInput(currentText, authDialogState.connectionParams.autodetectedKeyPath)
            }
            .bindText(authDialogState.connectionParams::keyPath)
          // Runs on the IO dispatcher, off the Swing thread, so the dialog is built without
          // waiting for it.
          coroutineScope.launch(Dispatchers.IO) {
            authDialogState.syncKeyPathState(keyTextField)
          }
        }
      }.bind(authDialogState.connectionParams::forwardingType)

      row(message(decryptString(1252373850 + (-7074).toChar().code, 1252504920 - (-19065).toChar().code,
                                111264170324015L.toInt()))) {
        comboBox(ProvideAccessType.entries).align(AlignX.FILL).bindItem(authDialogState::accessType.toNullableProperty())
      }.topGap(TopGap.SMALL)

      // A local function that re-reads commandLineVisible on every call, so the label always
      // matches the current toggle state.
      fun getLinkText(): @Nls String =
        when (commandLineVisible.get()) {
          true -> message(decryptString(1435740780 - (-8615).toChar().code, -1435609710 + -(-3519).toChar().code,
                                        103129319040440L.toInt()))
          false -> message(decryptString(1435740780 - (-8614).toChar().code, 1435609710 + (-1431).toChar().code,
                                         103129319040440L.toInt()))
        }

      row {
        link(getLinkText()) {
          commandLineVisible.set(!commandLineVisible.get())
        }.applyToComponent {
          // Keeps the link text in step with the toggle after each click.
          commandLineVisible.afterChange { text = getLinkText() }
        }
      }
    }

    val panel = JPanel(BorderLayout())
    panel.add(mainPanel, decryptString(-290844330 - 2248, -290844330 - -18728, 100201877840189L.toInt()))
    // With no process tree, the flat command line is shown with word wrap and no horizontal
    // scrollbar; a tree keeps its own line layout and scrolls horizontally when needed.
    val canBeLine = requesterProcess.processTree == null
    val lineToDisplay = requesterProcess.processTree ?: requesterProcess.fullCommandLine
    val comp = JTextArea(lineToDisplay).apply {
      lineWrap = canBeLine
      wrapStyleWord = canBeLine
      rows = 5
      isEditable = false
    }
    val scrollPaneCommandLine = ScrollPaneFactory.createScrollPane(
      comp, true
    ).apply {
      // Starts in step with the toggle, which is initially false, so the pane begins hidden.
      isVisible = commandLineVisible.get()
    }
    commandLineVisible.afterChange { visible ->
      val window = SwingUtilities.windowForComponent(scrollPaneCommandLine)
      // Only acts once the window is on screen. It then sets the window height to its preferred
      // height, keeping the width, so the window grows or shrinks with the pane.
      if (window != null && window.isShowing) {
        scrollPaneCommandLine.isVisible = visible
        scrollPaneCommandLine.revalidate()
        window.revalidate()
        window.setSize(window.width, window.preferredSize.height)
      }
    }
    scrollPaneCommandLine.horizontalScrollBarPolicy =
      if (canBeLine) JScrollPane.HORIZONTAL_SCROLLBAR_NEVER else JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
    scrollPaneCommandLine.verticalScrollBarPolicy = JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
    panel.add(scrollPaneCommandLine, decryptString(-290844330 - 2262, 290844330 + 2299, 100201877840189L.toInt()))
    // Only the minimum width is fixed, at 450; the height of -1 leaves it unset.
    panel.minimumSize = Dimension(450, -1)
    return panel to mainPanel
  }

  private fun validateKeyPathInput(currentText: String, autoDetectedKeyPath: String?): ValidationInfo? {
    // An empty field is accepted when an autodetected key path exists on disk; otherwise the typed
    // path itself must exist, or a validation error is returned.
    if (currentText.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) return null
    if (Path.of(currentText).exists()) return null
    return ValidationInfo(message(decryptString(1386327390 - 25148, 1386327390 - 17641, 129929964348060L.toInt())))
  }
}
