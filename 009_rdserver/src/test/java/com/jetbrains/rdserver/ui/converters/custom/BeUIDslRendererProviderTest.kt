/*
 * Tests that BeUIDslRendererProvider picks the list cell renderer by the current client. Under a
 * guest ClientId it gives a BeUIDslListRowRenderer whose cells the remote UI can turn into native
 * controls. Without a ClientId it gives a renderer whose cells cannot be turned into native
 * controls.
 */
package com.jetbrains.rdserver.ui.converters.custom

import com.intellij.codeWithMe.ClientId
import com.intellij.ui.RemoteTransferUIManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JList

class BeUIDslRendererProviderTest {
  private val provider = BeUIDslRendererProvider()
  /**
   * The row renderer upper-cases the item, so the cell for "item" reads "ITEM".
   */
  private val render: (com.intellij.ui.dsl.listCellRenderer.LcrRow<String>) -> Unit = { it.text(it.value.uppercase()) }

  @Test
  fun guestGetsRowsAsNativeControlsAndTheHostItsOwnRenderer() {
    val guestRenderer = ClientId.withClientId(ClientId("guest-1")) { provider.getLcrRenderer(render) }
    assertTrue(guestRenderer is BeUIDslListRowRenderer)
    val cell = guestRenderer.getListCellRendererComponent(JList(arrayOf("a")), "item", 0, false, false) as JLabel
    assertEquals("ITEM", cell.text)
    assertTrue(RemoteTransferUIManager.isWellBeControlizable(cell))

    val hostRenderer = provider.getLcrRenderer(render)
    assertFalse(hostRenderer is BeUIDslListRowRenderer)
    assertFalse(RemoteTransferUIManager.isWellBeControlizable(hostRenderer.getListCellRendererComponent(JList(arrayOf("a")), "item", 0, false, false) as JComponent))
  }
}
