/*
 * Paints a circle filling the component in its background colour and centres the text on it in the
 * foreground colour, asking for 24 by 24 scaled pixels.
 */
package com.intellij.cwm.plugin.common.control.icons.coolIcon

import com.intellij.util.ui.JBDimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import javax.swing.JComponent

/** A round user badge: the text (an initial) on a circle of the background colour. */
internal class CWMCoolUserWidget(private val text: String) : JComponent() {
  init {
    preferredSize = JBDimension(24, 24)
  }

  override fun paintComponent(g: Graphics) {
    val g2 = g.create() as Graphics2D
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
    g2.color = background
    g2.fillOval(0, 0, width, height)
    g2.color = foreground
    val metrics = g2.fontMetrics
    // The baseline is the top of the centred text box plus the ascent: with height 24, font height
    // 16 and ascent 12, it is 4 + 12 = 16.
    g2.drawString(text, (width - metrics.stringWidth(text)) / 2, (height - metrics.height) / 2 + metrics.ascent)
    g2.dispose()
  }
}
