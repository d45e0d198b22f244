/*
 * Keeps the port-forwarding tab's UI rows in step with per-client port events: each listener
 * callback first drops non-user TCP ports, then looks up the matching row and either adds or
 * removes it from the tab state or writes the new value into one of its properties. Rows are
 * located by port kind and target port number, so a row exists per port at most as far as that
 * lookup can tell. Log messages come from a string table in the companion object that is decoded
 * on first use and cached.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PerClientPortListener
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.portForwarding.utils.ForwardedPortUtil
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardPortUiDataFactory
import com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data.ForwardedPortUiData
import javax.swing.Icon

/**
 * Translates changes in the set of forwarded ports and in their states ([PerClientPortListener]) into corresponding
 * [ForwardedPortUiData] changes of the [PortForwardingTabState].
 */
class PortForwardingTabStateUpdater(private val lifetime: Lifetime,
                                    private val state: PortForwardingTabState) : PerClientPortListener {

  /**
   * Creates a row only when no row for this port's kind and target number exists yet, so repeated
   * add events for the same port leave a single row.
   */
  override fun portAdded(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }
    
    // While the tab state is saving, add events are ignored, so ports appearing during a save get
    // no new rows here.
    if (state.isSaving) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      val newUiData = ForwardPortUiDataFactory.createUiDataFromForwardedPort(lifetime, port)
      state.addForwardedPort(newUiData)
    }
  }

  override fun portRemoved(session: ClientAppSession, port: ForwardedPort) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // A remove event for a port with no row is only logged; the state is left unchanged.
    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info(decryptString(-1365096211, 1365099152, 33871477193133L.toInt()))
      return
    }
    
    state.removeForwardedPort(uiData)
  }

  override fun nameChanged(session: ClientAppSession, port: ForwardedPort, oldName: String?, newName: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    // A null new name is written as an empty string, so the field is cleared rather than left
    // holding the old name.
    uiData.nameProperty?.set(newName ?: "")
  }

  override fun descriptionChanged(session: ClientAppSession, port: ForwardedPort, oldDescription: String?, newDescription: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    uiData.descriptionProperty?.set(newDescription ?: "")
  }

  override fun iconChanged(session: ClientAppSession, port: ForwardedPort, oldIcon: Icon?, newIcon: Icon?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    // A null icon is ignored, so the row keeps whatever icon it last showed.
    if (newIcon == null) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    uiData.statusProperty?.icon?.set(newIcon)
  }

  override fun tooltipChanged(session: ClientAppSession, port: ForwardedPort, oldTooltip: String?, newTooltip: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    uiData.tooltipProperty?.set(newTooltip)
  }

  /**
   * Marks the row read-only and reuses the tooltip to show the reason, which may be null; a
   * missing row is logged and skipped.
   */
  override fun becameReadOnly(session: ClientAppSession, port: ForwardedPort, reason: String?) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port)
    if (uiData == null) {
      logger.info(decryptString(1139187574, 1139212283, 45302175854135L.toInt()))
      return
    }

    uiData.isReadOnlyProperty.set(true)
    uiData.tooltipProperty.set(reason)
  }

  override fun exposedUrlChanged(session: ClientAppSession, port: ForwardedPort, newUrl: String) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port) ?: return
    // The exposed URL is stored in the row's local-port value, replacing the port number shown
    // there.
    uiData.localPortValueProperty?.set(newUrl)
  }

  /**
   * Unlike remove and read-only events, a state change for an unknown port is dropped without
   * logging.
   */
  override fun stateChanged(session: ClientAppSession, port: ForwardedPort, newState: ServerSocketPortState) {
    if (ForwardedPortUtil.isNonUserTcpPort(port)) {
      return
    }

    val uiData = findForwardedPortUiDataForPort(port)
    uiData?.updateStateDependentData(newState)
  }
  
  /**
   * Picks the list by port kind in this order: per-client reversed ports, then exposed ports, and
   * direct-forward ports for everything else.
   */
  private fun findForwardedPortUiDataForPort(port: ForwardedPort): ForwardedPortUiData? {
    val portsList = when {
      isPerClientReversedForwardedPort(port.configuration) -> state.reverseForwardPorts
      isExposedPort(port.configuration) -> state.exposedPorts
      else -> state.directForwardPorts
    }
    
    // A row matches if its forwarded port has the same target number or its remote-port text
    // parses to it; for example, text "8080" matches target 8080, while non-numeric text parses to
    // null and never matches. The first match wins, and the result, null included, is logged.
    return portsList.firstOrNull {
      it.forwardedPortProperty.value?.targetPortNumber?.equals(port.targetPortNumber) == true || it.remotePortValueProperty.value.toIntOrNull()?.equals(port.targetPortNumber) ?: false
    }.also { uiData ->
      logger.info(decryptString(674386125, 674394304, 137897840583041L.toInt()) + uiData?.name +
                  decryptString(674386124, 674397368, 137897840583041L.toInt()) + uiData?.forwardedPortProperty?.value)
    }
  }

  companion object {
    private val BLOCK_XOR_KEYS = intArrayOf(33, 70, 6, 46, 64, 15, 83)

    private val KEY_TABLE = intArrayOf(
      48, 211, 160, 65, 167, 180, 96, 235, 144, 239,
      149, 105, 50, 196, 187, 111, 45, 18, 69, 83,
      103, 56, 97, 14, 34, 9, 94, 88, 115, 190,
      26, 117, 52, 0, 74, 57, 43, 252, 186, 137,
      67, 143, 181, 126, 123, 22, 82, 216, 5, 128,
      30, 234, 140, 249, 155, 75, 120, 172, 17, 246,
      93, 62, 210, 101, 156, 37, 178, 151, 119, 206,
      112, 19, 47, 169, 116, 162, 189, 107, 61, 8,
      95, 102, 153, 89, 176, 81, 60, 195, 145, 51,
      184, 188, 222, 11, 224, 225, 133, 20, 6, 23,
      7, 244, 208, 21, 31, 77, 219, 49, 185, 66,
      25, 215, 247, 2, 168, 141, 193, 192, 150, 55,
      16, 109, 217, 197, 174, 58, 127, 227, 248, 42,
      238, 164, 39, 40, 223, 106, 1, 218, 118, 165,
      136, 122, 241, 236, 198, 159, 139, 72, 255, 251,
      221, 182, 240, 173, 110, 32, 209, 157, 4, 79,
      36, 226, 91, 214, 213, 220, 41, 233, 175, 171,
      108, 98, 68, 135, 90, 71, 212, 191, 124, 129,
      27, 228, 15, 146, 194, 3, 204, 161, 183, 229,
      24, 253, 158, 201, 73, 207, 86, 35, 13, 250,
      200, 177, 80, 148, 84, 152, 245, 254, 232, 44,
      113, 166, 46, 130, 92, 70, 142, 87, 38, 100,
      179, 132, 33, 134, 64, 170, 199, 85, 12, 114,
      10, 154, 29, 28, 53, 104, 163, 78, 230, 243,
      125, 203, 205, 59, 138, 131, 202, 237, 54, 76,
      242, 231, 121, 147, 99, 63
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>
    private val logger: Logger

    /**
     * Fills the encoded table once per class load, before any callback can call the decoding
     * method.
     */
    init {
      // Builds the string table from two length-prefixed blocks, each XOR-ed with its own key
      val strings = arrayOfNulls<String>(13)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 8
      var position = -1
      var xorKey = 36
      var lastBlock = false
      // Each pass takes one chunk starting at the current position, XORs every char with the block
      // key mixed with a key chosen by the char's position modulo 7, and stores it as the next
      // table entry.
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (k in chars.indices) {
          chars[k] = (chars[k].code xor (xorKey xor BLOCK_XOR_KEYS[k % 7])).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        // The char right after a chunk gives the next chunk's length; reaching the end of the
        // first block switches to the second block with its own first length and key, and ending
        // the second block stops the loop.
        if (position < length) {
          chunkLength = data[position].code
          continue
        }
        if (lastBlock) {
          break
        }
        data = ""
        length = data.length
        chunkLength = 13
        position = -1
        xorKey = 127
        lastBlock = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(13)
      logger = Logger.getInstance(Companion::class.java)
    }

    // Decodes an entry of the string table, caching the result
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      // The slot is derived from the index and seed, so several call-site numbers can point at the
      // same entry.
      val slot = (index xor seed xor 0xfffff146.toInt()) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The first encoded char, masked to a byte, selects an offset from the table that shifts
        // both starting keys.
        val offset = KEY_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
        var evenKey = (mixed and 0xff) - offset
        // Both keys wrap into 0..255; for example, a low byte of 10 with an offset of 30 gives
        // -20, which becomes 236.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own running key, and each key depends on the chars
        // already decoded at its parity, so entries must be decoded from the start.
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // The 8-bit key is rotated right by three bits and XOR-ed with the decoded char; for
            // example, key 9 rotates to 33 before that XOR.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        // Stores the decoded text so later calls for the same slot skip decoding.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
