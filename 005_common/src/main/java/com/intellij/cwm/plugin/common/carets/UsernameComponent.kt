/*
 * Swing label that shows a remote caret's user name, padded with spaces, in the colours and font
 * style of that user's marker attributes.
 */
package com.intellij.cwm.plugin.common.carets

import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.util.ui.StartupUiUtil
import java.awt.Graphics
import javax.swing.JLabel

internal class UsernameComponent(caret: RemoteCaret) : JLabel(caret.userName, CENTER) {
  init {
    text = " ${caret.userName} "
    val attributes: TextAttributes = CodeWithMeColors.getMarkerAttributes(caret.data.user)
    background = attributes.backgroundColor

    val fgColor = attributes.foregroundColor
    // A null foreground keeps the label's default text colour.
    if (fgColor != null) foreground = fgColor

    font = StartupUiUtil.getLabelFont()
      .deriveFont(attributes.fontType)
  }
  
  override fun paintComponent(g: Graphics) {
    // Fills the background by hand, since a non-opaque JLabel paints no background itself.
    g.color = background
    g.fillRect(0, 0, width, height)
    super.paintComponent(g)
  }
}
