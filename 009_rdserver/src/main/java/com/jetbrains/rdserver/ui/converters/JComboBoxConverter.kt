/*
 * Converts a Swing JComboBox into a remote UI model control and keeps the two in sync for the
 * given lifetime. convert picks an editable or non-editable model based on the combo's isEditable
 * flag, then adds enabled state, default property tracking, a validation mapping and an optional
 * empty border. Both builders render every model item through the combo's own cell renderer to get
 * item controls. Selection changes on the model side are written back to the Swing combo between
 * the beforeModelChange and afterModelChange hooks, and the non-editable variant also rebuilds its
 * list whenever the Swing list model fires a data event. Property names are looked up through a
 * cached string pool in the companion object.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil
import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Stateless per call: all listeners and subscriptions created here are tied to the lifetime passed
 * to convert, so one converter instance can serve many combos.
 */
internal class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
  override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
    // Long.toInt keeps only the low 32 bits, and that value is the seed the decryptString calls in
    // this method need.
    val seed = 64859488591060L.toInt()
    // Editable combos get an editor-backed model whose text field comes from the Swing editor
    // component; non-editable ones get a plain list model.
    val beControl: BeControlWithValidationOnProperty = if (!component.isEditable) {
      component.getNonEditable(lifetime, trackOptions)
    } else {
      component.getEditable(lifetime, trackOptions)
    }
    beControl.enabled.set(component.isEnabled)
    // Default tracking runs after enabled is set, so the later tracked updates replace the initial
    // value.
    ComponentPropertiesTrackerUtil.trackComponentDefaultProperties(component, trackOptions, beControl, lifetime)

    // The tracked property value selects the validation state: one string gives an error, another
    // gives a warning, and null gives passed. Any other value matches no branch, so the last
    // validation result stays as it was.
    ComponentPropertiesTrackerUtil.trackComponentNamedProperty(component, decryptString(1187494200 - 18910, -1187494200 - -24413, seed),
                                                               trackOptions, lifetime) {
      // The lambda uses its own seed, which differs from the outer one, so both seeds are needed
      // to reach the right pool slots.
      val lambdaSeed = 87827835098180L.toInt()
      when(it) {
        decryptString(48889110 - 5448, 48889110 - 20200, lambdaSeed) -> beControl.validationResult.set(ValidationResult(ValidationStates.validationError))
        decryptString(48889110 - 5461, -48889110 - -26113, lambdaSeed) -> beControl.validationResult.set(ValidationResult(ValidationStates.validationWarning))
        null -> beControl.validationResult.set(ValidationResult(ValidationStates.validationPassed))
      }
    }
    // The border is only replaced when the client property is exactly Boolean true; a missing
    // value or any other value leaves the default border.
    if (component.getClientProperty(decryptString(1187494200 - 18907, -1187494200 - -((-27150).toChar().code), seed)) == true) {
      return beControl.withBorder(BeEmptyBorder())
    }
    return beControl
  }

  /**
   * Builds the editable model. Unlike the non-editable variant, the selection callback is
   * registered even when modelChangeTrack is off.
   */
  private fun JComboBox<T>.getEditable(lifetime: Lifetime, trackOptions: TrackOptions): BeEditorComboBox {
    val editableItems = this.getEditableConvertEditableItems(trackOptions, lifetime)
    val edTextFieldComponent = this.editor.editorComponent.toBeModel(trackOptions, lifetime)
    return BeEditorComboBox(edTextFieldComponent).apply {
      values.addAll(editableItems)
      validationStyle.set(ValidationStyle.Border)
      // Index changes from the model side are pushed into the Swing combo, wrapped in the optional
      // before and after hooks.
      selectedIndex.change.advise(lifetime) {
        trackOptions.beforeModelChange?.invoke()
        this@getEditable.selectedIndex = it
        trackOptions.afterModelChange?.invoke()
      }
    }
  }

  /**
   * Builds the non-editable model and, when componentChangeTrack is set, keeps its item list in
   * step with the Swing list model.
   */
  private fun JComboBox<T>.getNonEditable(
    lifetime: Lifetime,
    trackOptions: TrackOptions,
  ): BeComboBox {
    val nonEditableItems = this.getNonEditableConvertNonEditableItems(trackOptions, lifetime)
    // getOrNull covers selectedIndex -1 (nothing selected). An empty model falls through to
    // rendering a null value at index 0, so the combobox still gets a selected control.
    val selectedItem = nonEditableItems.getOrNull(this.selectedIndex)
                       ?: nonEditableItems.firstOrNull()
                       ?: renderer.getListCellRendererComponent(
                         JList(),
                         null,
                         0,
                         false,
                         false).toBeModel(trackOptions, lifetime)
    val combo = combobox(lifetime, nonEditableItems, selectedItem, "", { selected ->
      if (trackOptions.modelChangeTrack) {
        trackOptions.beforeModelChange?.invoke()
        // The provided component takes the selection when it is a combo box, this one otherwise
        val target = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*> ?: this
        target.selectedIndex = nonEditableItems.indexOf(selected)
        trackOptions.afterModelChange?.invoke()
      }
    }) { it }

    // Every list event rebuilds and re-renders the whole item list rather than patching the
    // changed interval. The selection is re-set only when the Swing selectedIndex points inside
    // the new list.
    if (trackOptions.componentChangeTrack) {
      val dataListener = object : ListDataListener {
        override fun intervalAdded(e: ListDataEvent) {
          val items = this@getNonEditable.getNonEditableConvertNonEditableItems(trackOptions, lifetime)
          combo.setList(items)
          items.getOrNull(this@getNonEditable.selectedIndex)?.let { combo.selectedId.set(it) }
        }

        override fun intervalRemoved(e: ListDataEvent) {
          val items = this@getNonEditable.getNonEditableConvertNonEditableItems(trackOptions, lifetime)
          combo.setList(items)
          items.getOrNull(this@getNonEditable.selectedIndex)?.let { combo.selectedId.set(it) }
        }

        override fun contentsChanged(e: ListDataEvent) {
          val items = this@getNonEditable.getNonEditableConvertNonEditableItems(trackOptions, lifetime)
          combo.setList(items)
          items.getOrNull(this@getNonEditable.selectedIndex)?.let { combo.selectedId.set(it) }
        }
      }
      // The listener is added only if the lifetime is still alive, and it is removed when the
      // lifetime ends.
      lifetime.bracketIfAlive({
                                this@getNonEditable.model.addListDataListener(dataListener)
                              }, {
                                this@getNonEditable.model.removeListDataListener(dataListener)
                              })
    }
    return combo
  }

  /**
   * Maps each index from 0 to model size minus one to itemConverter(element, index), in model
   * order; an empty model gives an empty list.
   */
  private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> =
    (0 until this.model.size).map { itemIndex: Int ->
      itemConverter(this.model.getElementAt(itemIndex), itemIndex)
    }.toList()

  /**
   * Each item is rendered with a fresh JList, not selected and without focus. The nested
   * TrackOptions keeps only the session and passes false. The !! throws if the renderer returns
   * null.
   */
  private fun JComboBox<T>.getEditableConvertEditableItems(trackOptions: TrackOptions, lifetime: Lifetime): List<BeControl> =
    this.convertItems { item, index ->
      renderer.getListCellRendererComponent(JList(), item, index, false,
                                            false
      )!!.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }

  /**
   * Same rendering as the editable helper, used at build time and on every list data event.
   */
  private fun JComboBox<T>.getNonEditableConvertNonEditableItems(trackOptions: TrackOptions, lifetime: Lifetime): List<BeControl> =
    this.convertItems { item, index ->
      renderer.getListCellRendererComponent(JList(), item, index, false,
                                            false
      )!!.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
    }

  private companion object {
    /**
     * Filled once when the class is initialised. decryptString reads its entries by slot, and each
     * slot must be in 0..10.
     */
    private val stringPool: Array<String?> = loadStringPool()
    /**
     * One cached decoded string per pool slot, filled lazily by decryptString.
     */
    private val stringCache: Array<String?> = arrayOfNulls(11)

    // Unpacks the length-prefixed chunks of the packed string data into the pool
    private fun loadStringPool(): Array<String?> {
      // Each chunk's characters are XORed with key xor a mask that cycles every seven positions.
      // The character after a chunk gives the next chunk's length. After the first blob is used
      // up, the loop moves on to a second blob with chunk length 2 and key 114, and it returns
      // when that blob ends.
      val pool = arrayOfNulls<String>(11)
      var count = 0
      var blob = ""
      var blobLength = "".length
      var chunkLength = '\t'.code
      var offset = -1
      var key = 76
      var secondBlob = false
      while (true) {
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        var index = 0
        do {
          val mask = when (index % 7) {
            0 -> 76; 1 -> 73; 2 -> 73; 3 -> 102; 4 -> 56; 5 -> 75
            else -> 100
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        pool[count++] = String(chars).intern()
        offset += chunkLength
        if (secondBlob) {
          if (offset >= blobLength) {
            return pool
          }
          chunkLength = blob[offset].code
        } else {
          if (offset < blobLength) {
            chunkLength = blob[offset].code
            continue
          }
          blob = ""
          blobLength = "".length
          chunkLength = 2
          offset = -1
        }
        key = 114
        secondBlob = true
      }
    }

    // Decodes a pooled string once and caches the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is index xor seed xor a fixed constant, cut to 16 bits. Call sites must pick
      // index and seed so the result lands in the pool's range.
      val slot = (index xor seed xor 0x738d) and 0xffff
      if (stringCache[slot] == null) {
        val chars = stringPool[slot]!!.toCharArray()
        // The low byte of the first pooled character selects a shift through the lookup table;
        // values with no entry give 30.
        val shift = when (chars[0].code and 0xff) {
          0 -> 28; 1 -> 100; 2 -> 217; 3 -> 166; 4 -> 231; 5 -> 160; 6 -> 154; 7 -> 148; 8 -> 163; 9 -> 255
          10 -> 242; 11 -> 101; 12 -> 116; 13 -> 223; 14 -> 127; 15 -> 243; 16 -> 61; 17 -> 106; 18 -> 172; 19 -> 182
          20 -> 103; 21 -> 151; 22 -> 50; 23 -> 153; 24 -> 53; 25 -> 36; 26 -> 67; 27 -> 95; 28 -> 198; 29 -> 25
          30 -> 60; 31 -> 185; 32 -> 152; 33 -> 247; 34 -> 89; 35 -> 45; 36 -> 65; 37 -> 41; 38 -> 164; 39 -> 245
          40 -> 248; 41 -> 57; 42 -> 18; 43 -> 55; 44 -> 119; 45 -> 219; 46 -> 23; 47 -> 186; 48 -> 137; 49 -> 121
          50 -> 132; 51 -> 35; 52 -> 208; 53 -> 15; 54 -> 49; 55 -> 213; 56 -> 156; 57 -> 229; 58 -> 139; 59 -> 115
          60 -> 220; 61 -> 181; 62 -> 17; 63 -> 187; 64 -> 12; 65 -> 155; 66 -> 75; 67 -> 239; 68 -> 85; 69 -> 130
          70 -> 7; 71 -> 56; 72 -> 171; 73 -> 244; 74 -> 124; 75 -> 97; 76 -> 37; 77 -> 177; 78 -> 120; 79 -> 82
          80 -> 238; 81 -> 158; 82 -> 91; 83 -> 87; 84 -> 73; 85 -> 211; 86 -> 232; 87 -> 93; 88 -> 94; 89 -> 1
          90 -> 227; 91 -> 141; 92 -> 224; 93 -> 34; 94 -> 98; 95 -> 176; 96 -> 138; 97 -> 20; 98 -> 83; 99 -> 13
          100 -> 143; 101 -> 188; 102 -> 113; 103 -> 203; 104 -> 126; 105 -> 144; 106 -> 235; 107 -> 10; 108 -> 47; 109 -> 39
          110 -> 33; 111 -> 52; 112 -> 183; 113 -> 179; 114 -> 118; 115 -> 193; 116 -> 109; 117 -> 150; 118 -> 107; 119 -> 136
          120 -> 202; 121 -> 190; 122 -> 29; 123 -> 62; 124 -> 108; 125 -> 4; 126 -> 131; 127 -> 178; 128 -> 6; 129 -> 58
          130 -> 167; 131 -> 14; 132 -> 102; 133 -> 129; 134 -> 215; 135 -> 206; 136 -> 69; 137 -> 81; 138 -> 237; 139 -> 110
          140 -> 207; 141 -> 205; 142 -> 38; 143 -> 157; 144 -> 19; 145 -> 228; 146 -> 51; 147 -> 165; 148 -> 114; 149 -> 212
          150 -> 9; 151 -> 204; 152 -> 5; 153 -> 77; 154 -> 123; 155 -> 221; 156 -> 90; 157 -> 199; 158 -> 66; 159 -> 72
          160 -> 253; 161 -> 195; 162 -> 43; 163 -> 133; 164 -> 54; 165 -> 63; 166 -> 71; 167 -> 147; 168 -> 254; 169 -> 88
          170 -> 122; 171 -> 159; 172 -> 162; 173 -> 168; 174 -> 117; 175 -> 86; 176 -> 68; 177 -> 125; 178 -> 44; 179 -> 96
          180 -> 191; 181 -> 246; 182 -> 249; 183 -> 135; 184 -> 149; 185 -> 234; 186 -> 59; 187 -> 76; 188 -> 241; 189 -> 174
          190 -> 180; 191 -> 128; 192 -> 105; 193 -> 250; 194 -> 142; 195 -> 175; 196 -> 24; 197 -> 196; 198 -> 0; 199 -> 214
          200 -> 78; 201 -> 216; 202 -> 64; 203 -> 170; 204 -> 112; 205 -> 70; 206 -> 189; 207 -> 146; 208 -> 173; 209 -> 8
          210 -> 42; 211 -> 74; 212 -> 11; 213 -> 92; 214 -> 233; 215 -> 31; 216 -> 46; 217 -> 3; 218 -> 40; 219 -> 134
          220 -> 240; 221 -> 145; 222 -> 230; 223 -> 184; 224 -> 252; 225 -> 169; 226 -> 26; 227 -> 236; 228 -> 99; 229 -> 161
          230 -> 84; 231 -> 200; 232 -> 225; 233 -> 226; 234 -> 104; 235 -> 79; 236 -> 80; 237 -> 222; 238 -> 21; 239 -> 140
          240 -> 210; 241 -> 201; 242 -> 16; 243 -> 48; 244 -> 209; 245 -> 218; 246 -> 197; 247 -> 2; 248 -> 32; 249 -> 22
          250 -> 194; 251 -> 192; 252 -> 27; 253 -> 251; 254 -> 111
          else -> 30
        }
        val mixed = key xor seed
        // The low and high bytes of key xor seed, each minus the shift, give the starting keys for
        // even and odd positions, wrapped into 0..255. For example, a low byte of 10 with shift 28
        // gives -18, which becomes 238.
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
            // After each character is XORed, its key is rotated right by 3 within eight bits and
            // mixed with the decoded character, so each output depends on the characters before it
            // at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interned and cached, so later calls with the same slot return the same instance without
        // decoding again.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }
  }
}
