/*
 * Converts a new-item popup panel into a remote UI model made of a text field and, when there is a
 * list of choices, a tree below it. The converter walks the Swing component tree, converts each
 * component, and picks the first text box and the first tree grid from the result. Enter in the
 * text field and double-click on the tree both fire the panel's apply action. Up and Down in the
 * text field move the tree selection. The message text comes from the companion's cached string
 * table.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.ide.ui.newItemPopup.NewItemSimplePopupPanel
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeScrollSettings
import com.jetbrains.ide.model.uiautomation.BeTextBox
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.extensions.descendants
import com.jetbrains.rd.ui.bedsl.extensions.descendantsOfType
import com.jetbrains.rd.ui.bedsl.withCustomShortcut
import com.jetbrains.rd.ui.bedsl.withDoubleClick
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.SplitBackendBundle
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import javax.swing.JComponent

class NewItemSimplePopupPanelConverter : RdConverter<NewItemSimplePopupPanel> {
  override fun convert(component: NewItemSimplePopupPanel, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Every JComponent found depth-first is converted, and each converted model is expanded into
    // itself plus all its model descendants, so nested text boxes and trees are found too.
    val beModels =
      TreeTraverse.descendantsDfs(component) { it.components.filterIsInstance<JComponent>().asSequence() }.map { it.toBeModel(trackOptions, lifetime).descendants() }
        .flatten()
    val beTextBox = beModels.filterIsInstance(BeTextBox::class.java).firstOrNull()?.apply {
      validationStyle?.set(ValidationStyle.InnerBorder)
    }
    val beTree = beModels.filterIsInstance(BeTreeGrid::class.java).firstOrNull()
    // This stays null when no text box was found, and each branch below falls back on that case.
    val textActionKeymap = beTextBox?.let {
      beTextBox.withCustomShortcut(lifetime, CommonShortcuts.ENTER, true) {
        component.applyAction.consume(null)
      }
    }
    return when {
      // With no tree, or a tree of zero or one items, only the text field is shown, since there is
      // nothing to navigate. A label is shown only if there is also no text field.
      beTree == null || beTree.fakeRoot.children.isEmpty() -> textActionKeymap
                                                              ?: label(SplitBackendBundle.message(decodeString(-1264364067, -1264366154, 1264367056)))

      beTree.fakeRoot.children.size == 1 -> textActionKeymap
                                            ?: label(SplitBackendBundle.message(decodeString(-1264364067, -1264366154, 1264367056)))

      else -> {
        // Without a text field there is nowhere to bind Enter or the arrow keys, so the tree is
        // returned without the double-click action.
        if (textActionKeymap == null) return beTree
        // Keeps the moved selection in view when the arrow keys step past the visible rows.
        beTree.configuration.autoScroll.set(BeScrollSettings.AUTOSCROLL_TO_SELECTION)
        // The line list is taken once, when the panel is converted, and the shortcuts index into
        // it, so rows added to the tree later are not reachable by the arrow keys.
        val lines = beTree.descendantsOfType<BeTreeGridLine>().toList()

        // Returns the index of the first selected line, or -1 when none is selected.
        fun firstSelectedIndex(): Int {
          for ((index, line) in lines.withIndex()) {
            if (line.isSelected.value) {
              return index
            }
          }

          return -1
        }

        textActionKeymap.withCustomShortcut(lifetime, CommonShortcuts.getMoveUp(), true) {
          val firstSelectedIndex = firstSelectedIndex()
          // When nothing is selected, the arrow keys do nothing, rather than starting a selection.
          if (firstSelectedIndex < 0) return@withCustomShortcut

          // Only the first selected line is cleared, so if several lines were selected, the others
          // stay selected.
          lines[firstSelectedIndex].isSelected.value = false

          // Moves up and wraps from the top to the bottom: with 3 lines, index 0 goes to 2.
          lines[if (firstSelectedIndex != 0) firstSelectedIndex - 1 else lines.size - 1].isSelected.value = true
        }.withCustomShortcut(lifetime, CommonShortcuts.getMoveDown(), true) {
          val firstSelectedIndex = firstSelectedIndex()
          if (firstSelectedIndex < 0) return@withCustomShortcut

          lines[firstSelectedIndex].isSelected.value = false

          // Moves down and wraps from the bottom to the top: with 3 lines, index 2 goes to 0.
          lines[if (firstSelectedIndex != lines.size - 1) firstSelectedIndex + 1 else 0].isSelected.value = true
        }

        val treeDoubleClick = beTree.let {
          beTree.withDoubleClick(lifetime) {
            component.applyAction.consume(null)
          }
        }
        // The text field sits in the first row and the tree in the second.
        verticalGrid {
          row { textActionKeymap }
          row { treeDoubleClick }
        }
      }
    }
  }

  private companion object {
    private val SEGMENT_KEYS = intArrayOf(42, 1, 118, 96, 101, 92, 11)

    private val SEED_TABLE = intArrayOf(
      237, 52, 105, 63, 131, 13, 184, 197, 76, 34, 238, 47, 14, 246, 255, 135,
      39, 151, 106, 233, 57, 19, 79, 235, 71, 53, 209, 139, 108, 5, 208, 229,
      134, 177, 212, 146, 104, 201, 24, 202, 18, 74, 245, 26, 157, 51, 189, 102,
      222, 66, 84, 0, 125, 4, 228, 194, 70, 2, 62, 147, 73, 33, 138, 1,
      132, 7, 50, 49, 129, 40, 20, 61, 149, 96, 11, 192, 60, 109, 142, 82,
      200, 8, 64, 17, 180, 241, 221, 112, 6, 80, 46, 137, 150, 195, 92, 88,
      190, 250, 42, 181, 37, 249, 99, 83, 158, 119, 240, 163, 118, 93, 205, 23,
      168, 188, 127, 122, 203, 75, 128, 130, 43, 207, 159, 91, 10, 35, 251, 141,
      196, 161, 48, 115, 165, 21, 191, 101, 183, 253, 193, 232, 219, 12, 218, 175,
      67, 234, 55, 36, 162, 248, 68, 169, 27, 243, 32, 198, 223, 117, 87, 254,
      100, 172, 89, 185, 81, 38, 154, 72, 110, 77, 107, 126, 230, 174, 29, 140,
      217, 69, 155, 95, 133, 173, 236, 152, 113, 247, 167, 25, 78, 178, 28, 213,
      86, 211, 204, 15, 176, 160, 171, 94, 166, 124, 97, 199, 143, 252, 187, 116,
      121, 41, 136, 58, 220, 210, 59, 231, 56, 144, 65, 148, 98, 114, 186, 225,
      227, 120, 164, 90, 244, 123, 153, 85, 224, 226, 179, 145, 44, 156, 216, 31,
      206, 9, 170, 54, 182, 111, 214, 16, 3, 45, 239, 30, 215, 242, 22, 103
    )

    /**
     * encodedStrings holds the 11 entries filled in init, and decodedStrings caches each entry the
     * first time it is decoded.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val table = arrayOfNulls<String>(11)
      val count = unpackSegments("", 9, 56, table, 0)
      unpackSegments("", 2, 6, table, count)
      encodedStrings = table
      decodedStrings = arrayOfNulls(11)
    }

    // Splits length-prefixed segments out of the packed data, unmasking each one into the table.
    private fun unpackSegments(data: String, firstLength: Int, mask: Int, table: Array<String?>, start: Int): Int {
      var index = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (mask xor SEGMENT_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        table[index++] = String(chars).intern()
        position += length
        // Each segment after the first is preceded by one char whose code gives that segment's
        // length.
        if (position >= data.length) return index
        length = data[position].code
        position++
      }
    }

    // Resolves and caches one entry of the string table.
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the result must fall inside the 11-slot table.
      val index = (selector xor salt xor 0xffffe009.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first char's low byte selects a shift from SEED_TABLE, and the shift is subtracted
        // from both keys.
        val shift = SEED_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        // The even key comes from the low byte of seed xor salt, and the odd key from its second
        // byte. Each is wrapped back into 0..255.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use separate keys. After each char, its key is rotated right by 3
        // within 8 bits and xored with the char just decoded, so the chars must be processed in
        // order.
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          } else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
