/*
 * Tests the toBeModel extension on Swing components. A plain JPanel with no converter goes to the
 * client as a BeDirectTransferControl, and a combo box goes to its registered converter.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeDirectTransferControl
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import javax.swing.JComboBox
import javax.swing.JPanel

class RdConverterTest {
  /**
   * Both tests share one set of track options built for a controller session.
   */
  private val options = TrackOptions(RemoteAppSessionImpl(Protocol("converters"), isController = true))

  @Test
  fun componentWithoutConverterIsSentAsItIs() {
    assertTrue(JPanel().toBeModel(options, LifetimeDefinition()) is BeDirectTransferControl)
  }

  // The descriptor registers the combo box converter, whose packed string table is empty in the sources (see README)
  @Test
  fun comboBoxGoesToItsRegisteredConverterWhichFailsAtLoad() {
    val error = assertThrows<ExceptionInInitializerError> { JComboBox(arrayOf("a", "b")).toBeModel(options, LifetimeDefinition()) }
    assertTrue(error.cause is StringIndexOutOfBoundsException)
  }
}
