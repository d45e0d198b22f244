/*
 * Checks the label drawn for a remote caret, including its text, background and foreground, for
 * one sample user at offset 0.
 */
package com.intellij.cwm.plugin.common.carets

import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import java.awt.Color
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class UsernameComponentTest {
  @Test
  fun labelShowsTheCaretUserInTheirColour() {
    val user = RdUserModel(RdUserId("guest-2"), "Ann", 3)

    val label = UsernameComponent(RemoteCaret(RemoteCaretData(user, 0)))

    // The name is padded with one space on each side.
    assertEquals(" Ann ", label.text)
    // The expected background comes from the shared colour helper, so this check follows any
    // change to that helper.
    assertEquals(getBackgroundColor(user), label.background)
    assertEquals(Color.WHITE, label.foreground)
  }
}
