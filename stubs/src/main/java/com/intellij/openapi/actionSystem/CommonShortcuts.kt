// Stand-in for the host platform: shortcuts shared by many actions.
package com.intellij.openapi.actionSystem

import java.awt.event.KeyEvent
import javax.swing.KeyStroke

object CommonShortcuts {
  @JvmField val ESCAPE: ShortcutSet = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0)))
  @JvmField val ENTER: ShortcutSet = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0)))
  @JvmStatic fun getMoveUp(): ShortcutSet = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0)))
  @JvmStatic fun getMoveDown(): ShortcutSet = ShortcutSet(listOf(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0)))
}
