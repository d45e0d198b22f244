package com.jetbrains.rdserver.ui.converters

import com.intellij.codeWithMe.ClientId
import com.jetbrains.ide.model.uiautomation.BeDirectTransferControl
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.JPanel

class RdConverterTest {
  private val options = TrackOptions(RemoteAppSessionImpl(Protocol("converters"), ClientId("converters"), isController = true))

  @Test
  fun componentWithoutConverterIsSentAsItIs() {
    assertTrue(JPanel().toBeModel(options, LifetimeDefinition()) is BeDirectTransferControl)
  }
}
