package com.jetbrains.thinclient.unattendedHost.controlCenter

import com.intellij.openapi.actionSystem.ActionToolbar
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import javax.swing.BorderFactory
import javax.swing.JPanel

class RightToolbarActiveComponentTest {
  @Test
  fun toolbarShowsThroughWithoutBorder() {
    val panel = JPanel().apply { isOpaque = true; border = BorderFactory.createLineBorder(java.awt.Color.RED, 3) }
    val toolbar = object : ActionToolbar { override val component = panel }
    val component = RightToolbarActiveComponent(toolbar).getComponent()
    assertSame(panel, component)
    assertFalse(component.isOpaque)
    assertEquals(0, component.border.getBorderInsets(component).left)
  }
}
