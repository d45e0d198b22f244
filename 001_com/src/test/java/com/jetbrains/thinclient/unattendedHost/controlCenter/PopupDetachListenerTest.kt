package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.thinclient.unattendedHost.controlCenter.parts.setDetached
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.event.ComponentEvent
import javax.swing.JPanel

class PopupDetachListenerTest {
  @AfterEach
  fun tearDown() = setDetached(false)

  @Test
  fun movingTheAnchorClosesAnAttachedPopupButNotADetachedOne() {
    var cancels = 0
    val listener = PopupDetachListener(object : JBPopup {
      override fun cancel() {
        cancels++
      }
    })
    val event = ComponentEvent(JPanel(), ComponentEvent.COMPONENT_MOVED)

    listener.componentMoved(event)
    setDetached(true)
    listener.componentResized(event)

    assertEquals(1, cancels)
  }
}
