/*
 * Decides which Swing components handed over with a LuxComponentAdapter become local backend
 * controls, and performs that binding. accept classifies a component by its type and, for editors,
 * by editor kind, window modality, settings-host marking and scroll-pane nesting. bind then
 * converts an accepted component to a backend model for the adapter's session, turns local
 * painting off for the lifetime, and returns the model with a host component. Log messages come
 * from a string table built once in the companion object, decoded per slot on first use and
 * cached.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.execution.console.LanguageConsoleImpl
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.ide.model.LxLocalBeControl
import com.jetbrains.rd.platform.util.TreeTraverse
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel

import java.awt.Component
import java.awt.Dialog
import java.awt.Window

import javax.swing.JComponent
import javax.swing.JScrollPane
import javax.swing.RootPaneContainer

internal class LuxBackendLocalBeControlBinder : LuxBackendLocalBinder {
  companion object {
    // Strings are kept encoded and decoded on first use
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(15).also { table ->
      val count = unpackStrings("", 14, 123, table, 0)
      unpackStrings("", 2, 79, table, count)
    }
    /**
     * Cache parallel to encryptedStrings: a slot stays null until decryptString decodes it, then
     * holds the interned result.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(LuxBackendLocalBeControlBinder::class.java)

    /**
     * Reads packed as a run of chunks. The first chunk is firstLength chars long, and each later
     * chunk is preceded by one char whose code gives its length. Each char is XORed with mask xor
     * positionKey(i), where i restarts at 0 for every chunk. The interned results go into target
     * from start onward, and the next free index is returned so that calls can be chained.
     */
    private fun unpackStrings(packed: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var chunkLength = firstLength
      while (true) {
        val chars = packed.substring(offset, offset + chunkLength).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (mask xor positionKey(i))).toChar()
        }
        target[count++] = String(chars).intern()
        offset += chunkLength
        // Stops once the offset reaches or passes the end; a length prefix that points past the
        // end makes substring throw.
        if (offset >= packed.length) return count
        chunkLength = packed[offset].code
        offset++
      }
    }

    /**
     * The key depends only on position modulo 7, so the pattern repeats every seven chars; for
     * example, positions 2 and 9 take the same branch.
     */
    private fun positionKey(position: Int): Int = when (position % 7) {
      0 -> 4
      1 -> 27
      2 -> 62
      3 -> 116
      4 -> 109
      5 -> 117
      else -> 46
    }

    /**
     * Turns index and seed into a slot by XOR with a fixed constant, kept to 16 bits, then decodes
     * that slot once and serves later calls from decryptedStrings. The slot must be below 15 and
     * hold a non-null entry, otherwise the array access or !! throws.
     */
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0xffffcbfb.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = cipherOffset(chars[0].code and 0xff)
        val mixed = key xor seed
        // key xor seed supplies two bytes. The low byte seeds the key for even positions and the
        // next byte seeds the key for odd positions. A negative difference wraps into 0..255; for
        // example, 10 - 30 = -20 becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // After each char, the key is rotated right by 3 bits within a byte and mixed with the
            // char just decoded. Each char therefore depends on every earlier char of the same
            // parity. For example, a key of 1 rotates to 32 before the XOR.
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

    /**
     * Maps every byte value; any input outside 0..254 falls to the else branch.
     */
    private fun cipherOffset(value: Int): Int = when (value) {
      0 -> 43; 1 -> 48; 2 -> 154; 3 -> 30; 4 -> 81; 5 -> 16; 6 -> 44; 7 -> 39
      8 -> 162; 9 -> 177; 10 -> 163; 11 -> 187; 12 -> 141; 13 -> 28; 14 -> 100; 15 -> 216
      16 -> 169; 17 -> 157; 18 -> 210; 19 -> 151; 20 -> 179; 21 -> 249; 22 -> 211; 23 -> 33
      24 -> 248; 25 -> 143; 26 -> 178; 27 -> 61; 28 -> 127; 29 -> 206; 30 -> 119; 31 -> 251
      32 -> 102; 33 -> 62; 34 -> 185; 35 -> 104; 36 -> 71; 37 -> 252; 38 -> 202; 39 -> 212
      40 -> 63; 41 -> 205; 42 -> 117; 43 -> 55; 44 -> 42; 45 -> 103; 46 -> 125; 47 -> 243
      48 -> 77; 49 -> 201; 50 -> 194; 51 -> 155; 52 -> 37; 53 -> 80; 54 -> 196; 55 -> 35
      56 -> 188; 57 -> 98; 58 -> 227; 59 -> 129; 60 -> 226; 61 -> 244; 62 -> 184; 63 -> 136
      64 -> 191; 65 -> 40; 66 -> 4; 67 -> 203; 68 -> 126; 69 -> 230; 70 -> 232; 71 -> 111
      72 -> 218; 73 -> 50; 74 -> 17; 75 -> 176; 76 -> 112; 77 -> 120; 78 -> 153; 79 -> 92
      80 -> 70; 81 -> 74; 82 -> 131; 83 -> 213; 84 -> 24; 85 -> 253; 86 -> 79; 87 -> 146
      88 -> 21; 89 -> 76; 90 -> 56; 91 -> 228; 92 -> 222; 93 -> 23; 94 -> 144; 95 -> 135
      96 -> 192; 97 -> 14; 98 -> 138; 99 -> 128; 100 -> 214; 101 -> 75; 102 -> 140; 103 -> 59
      104 -> 73; 105 -> 118; 106 -> 51; 107 -> 67; 108 -> 85; 109 -> 25; 110 -> 41; 111 -> 38
      112 -> 130; 113 -> 239; 114 -> 90; 115 -> 95; 116 -> 32; 117 -> 137; 118 -> 96; 119 -> 160
      120 -> 235; 121 -> 66; 122 -> 225; 123 -> 97; 124 -> 94; 125 -> 52; 126 -> 245; 127 -> 174
      128 -> 3; 129 -> 158; 130 -> 8; 131 -> 93; 132 -> 150; 133 -> 148; 134 -> 164; 135 -> 72
      136 -> 53; 137 -> 254; 138 -> 182; 139 -> 219; 140 -> 82; 141 -> 198; 142 -> 12; 143 -> 10
      144 -> 109; 145 -> 197; 146 -> 175; 147 -> 89; 148 -> 27; 149 -> 152; 150 -> 195; 151 -> 199
      152 -> 167; 153 -> 29; 154 -> 229; 155 -> 123; 156 -> 132; 157 -> 49; 158 -> 223; 159 -> 107
      160 -> 0; 161 -> 7; 162 -> 224; 163 -> 233; 164 -> 36; 165 -> 46; 166 -> 217; 167 -> 65
      168 -> 122; 169 -> 250; 170 -> 133; 171 -> 105; 172 -> 134; 173 -> 26; 174 -> 54; 175 -> 45
      176 -> 9; 177 -> 165; 178 -> 236; 179 -> 34; 180 -> 209; 181 -> 20; 182 -> 86; 183 -> 173
      184 -> 161; 185 -> 68; 186 -> 83; 187 -> 91; 188 -> 170; 189 -> 208; 190 -> 200; 191 -> 189
      192 -> 58; 193 -> 113; 194 -> 139; 195 -> 204; 196 -> 168; 197 -> 207; 198 -> 231; 199 -> 106
      200 -> 121; 201 -> 147; 202 -> 193; 203 -> 84; 204 -> 87; 205 -> 47; 206 -> 234; 207 -> 186
      208 -> 215; 209 -> 255; 210 -> 190; 211 -> 64; 212 -> 78; 213 -> 171; 214 -> 145; 215 -> 166
      216 -> 88; 217 -> 246; 218 -> 240; 219 -> 19; 220 -> 18; 221 -> 6; 222 -> 69; 223 -> 238
      224 -> 237; 225 -> 2; 226 -> 101; 227 -> 156; 228 -> 99; 229 -> 242; 230 -> 172; 231 -> 247
      232 -> 114; 233 -> 149; 234 -> 13; 235 -> 116; 236 -> 124; 237 -> 221; 238 -> 1; 239 -> 31
      240 -> 110; 241 -> 183; 242 -> 5; 243 -> 11; 244 -> 220; 245 -> 159; 246 -> 22; 247 -> 241
      248 -> 180; 249 -> 60; 250 -> 57; 251 -> 15; 252 -> 108; 253 -> 115; 254 -> 181
      else -> 142
    }
  }

  /**
   * Rejects, in order: editors marked as forbidden, diff editors, windows whose root pane has the
   * settings-host key set to true, modal dialogs or windows owned by one, and editors nested in a
   * JScrollPane.
   */
  private fun shouldAcceptEditor(component: EditorComponentImpl, adapter: LuxComponentAdapter): Boolean {
    val editor = component.editor
    if (RemoteTransferUIManager.isBeControlizationForbiddenInLux(editor)) return false
    if (editor.editorKind == EditorKind.DIFF) return false

    val windowContainer = adapter.window as? RootPaneContainer
    // Compared with == true, so a missing property, or a window that is not a RootPaneContainer,
    // counts as not set.
    val modalWindow = windowContainer?.rootPane?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true
    if (modalWindow) return false

    // Check if dialog is modal
    if (isWindowOrItsAncestorModal(adapter.window)) return false

    // Checks the editor's own component, not the EditorComponentImpl passed in.
    if (isInsideScrollPane(editor.component)) return false
    return true
  }

  private fun shouldAcceptComponent(component: JComponent): Boolean {
    return !RemoteTransferUIManager.isBeControlizationForbiddenInLux(component)
  }

  private fun isInsideScrollPane(component: Component): Boolean {
    // Walks parent links up to the root and reports whether any step on the path is a JScrollPane.
    return TreeTraverse.pathToRoot(component) { it.parent }.any { it is JScrollPane }
  }

  /**
   * Branches are tried top to bottom, so a component reported as well controlizable is accepted
   * before its type is examined. Console views and editors must pass their extra checks,
   * JBCefBrowser panels are always accepted, and everything else is refused.
   */
  override fun accept(component: JComponent, adapter: LuxComponentAdapter): LuxBackendLocalBinder.AcceptBehavior = when {
    RemoteTransferUIManager.isWellBeControlizable(component) -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    component is ConsoleViewImpl -> if (shouldAcceptComponent(component)) LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE else LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    component is EditorComponentImpl -> if (shouldAcceptEditor(component, adapter)) LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE else LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
    component is JBCefBrowser.MyPanel -> LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
    else -> LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
  }

  override fun bind(
    lifetime: Lifetime,
    component: JComponent,
    adapter: LuxComponentAdapter
  ): LuxBackendLocalBinder.BindingInfo? {
    // Without a session the component cannot be converted, so an error naming the adapter is
    // logged and null is returned.
    val session = adapter.session

    if (session == null) {
      logger.error(decryptString(549183300 + 14692, 549183300 + 16557, 85172947243860L.toInt()) + adapter)
      return null
    }

    // Conversion uses the Lux context and is tied to the binding lifetime.
    val beModel = component.toBeModel(
      TrackOptions(session, conversionContext = BeConversionContext.LUX),
      lifetime
    )

    suppressPainting(component, lifetime)

    // For an editor, the returned component is the editor's scroll pane rather than the inner
    // content component.
    val finalComponent = getHostComponent(component)

    return LuxBackendLocalBinder.BindingInfo(LxLocalBeControl(beModel), finalComponent)
  }

  private fun suppressPainting(component: JComponent, lifetime: Lifetime) {
    // LanguageConsoleImpl is matched before ConsoleViewImpl, so a component matching both has its
    // output editor and its input editor suppressed. Browser panels need nothing, and other types
    // only log a warning. The EditorImpl casts throw if an editor is of another implementation.
    when (component) {
      is EditorComponentImpl -> suppressEditorPainting(component.editor, lifetime)
      is JBCefBrowser.MyPanel -> {}
      is LanguageConsoleImpl -> {
        suppressEditorPainting(component.editor as EditorImpl, lifetime)
        suppressEditorPainting(component.consoleEditor as EditorImpl, lifetime)
      }
      is ConsoleViewImpl -> suppressEditorPainting(component.editor as EditorImpl, lifetime)
      else -> logger.warn(decryptString(-1241495040 - 6908, -1241495040 - 7500, 12125934183668L.toInt()) + component)
    }
  }

  private fun suppressEditorPainting(editor: EditorImpl, lifetime: Lifetime) {
    // Turns painting off now and back on when the lifetime ends; does nothing if the lifetime is
    // already over.
    lifetime.bracketIfAlive({ editor.suppressPainting(true) }, { editor.suppressPainting(false) })
  }

  private fun getHostComponent(component: JComponent): JComponent = if (component is EditorComponentImpl) {
    component.editor.scrollPane
  } else {
    component
  }

  /**
   * Follows the owner chain upward until it finds a modal Dialog or reaches a window with no
   * owner; a non-modal dialog does not stop the search.
   */
  private fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) {
      return true
    }
    // Recursively check the owner/parent window
    return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }
}
