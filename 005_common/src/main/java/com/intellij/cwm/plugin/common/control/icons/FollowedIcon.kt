/*
 * Paints a "followed" marker as three equal bars along the icon's bottom edge, separated by gaps
 * as wide as the bar thickness. All sizes are scaled through JBUI each time they are read, so the
 * drawing follows the current UI scale.
 */
package com.intellij.cwm.plugin.common.control.icons

import com.intellij.cwm.plugin.common.control.icons.newUi.ColoredIcon
import com.intellij.util.ui.JBUI
import java.awt.Color
import java.awt.Component
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.RenderingHints
import java.awt.geom.Rectangle2D

class FollowedIcon private constructor(
  override var color: Color?,
  private val unscaledWidth: Int,
  private val unscaledHeight: Int,
  private val unscaledThickness: Int,
) : ColoredIcon {
  private val count = 3
  private val thickness get() = JBUI.scale(unscaledThickness)
  private val gap get() = thickness

  override fun getIconWidth(): Int = JBUI.scale(unscaledWidth)
  override fun getIconHeight(): Int = JBUI.scale(unscaledHeight)

  override fun paintIcon(c: Component, g: Graphics, x: Int, y: Int) {
    // Draws on a copy so the antialiasing hint and color do not leak into the caller's Graphics;
    // the copy is disposed at the end.
    val g = g.create() as Graphics2D
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)

    // The gaps are taken out first and the rest is split evenly: at scale 1, (16 - 2*2) / 3 = 4 px
    // per bar, placed at x, x+6 and x+12.
    val width = ((iconWidth - (gap * (count - 1))).toFloat() / count.toFloat())
    val height = thickness.toFloat()
    // The bars sit on the bottom edge: 24 - 2 puts their top at y+22.
    val paddingTop = iconHeight - height

    g.color = color

    repeat(count) { index ->
      val left = x + ((width + gap) * index)
      g.fill(Rectangle2D.Float(left, y + paddingTop, width, height))
    }

    g.dispose()
  }

  companion object {
    fun create(): FollowedIcon {
      return FollowedIcon(null, 16, 24, 2)
    }

    fun createNewUi(): com.intellij.cwm.plugin.common.control.icons.newUi.FollowedIconNewUi {
      return com.intellij.cwm.plugin.common.control.icons.newUi.FollowedIconNewUi(null, 20)
    }
  }
}
