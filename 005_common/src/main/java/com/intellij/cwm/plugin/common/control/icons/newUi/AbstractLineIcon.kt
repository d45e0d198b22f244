/*
 * Paints a square icon as a circular outline in the current color, using a stroke each subclass
 * supplies, reaching a scaled padding past the reported bounds.
 */
package com.intellij.cwm.plugin.common.control.icons.newUi

import com.intellij.ui.scale.JBUIScale
import com.intellij.util.ui.JBUI
import java.awt.BasicStroke
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.geom.RoundRectangle2D

abstract class AbstractLineIcon protected constructor(override var color: Color?, private val unscaledWidth: Int) : ColoredIcon {

  private val padding: Float = JBUIScale.scale(4.0f)

  override fun getIconWidth(): Int = JBUI.scale(unscaledWidth)

  override fun getIconHeight(): Int = JBUI.scale(unscaledWidth)

  override fun paintIcon(c: Component, g: Graphics, x: Int, y: Int) {
    // A copy, disposed below, keeps the hint, stroke and color out of the caller's Graphics.
    val g2d = g.create() as Graphics2D
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                         RenderingHints.VALUE_ANTIALIAS_ON)

    val left = x - padding
    val top = y - padding
    val width = iconWidth + 2 * padding
    val height = iconHeight + 2 * padding

    g2d.stroke = stroke
    g2d.color = color

    // Arcs equal to the box give a circle: width 16 at scale 1 draws 24 across.
    val roundRect = RoundRectangle2D.Float(left, top, width, height, width, height)
    g2d.draw(roundRect)

    g2d.dispose()
  }

  abstract val stroke: BasicStroke
}
