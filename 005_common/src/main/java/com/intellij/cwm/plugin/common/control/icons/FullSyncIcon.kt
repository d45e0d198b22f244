/*
 * Paints a "full sync" marker as one bar of bar thickness spanning the whole icon width along its
 * bottom edge. It uses the set color, or gray when none is set, and scales all sizes through JBUI
 * on each read.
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

class FullSyncIcon private constructor(
  override var color: Color?,
  private val unscaledWidth: Int,
  private val unscaledHeight: Int,
  private val unscaledThickness: Int,
) : ColoredIcon {
  private val thickness get() = JBUI.scale(unscaledThickness)

  override fun getIconWidth(): Int = JBUI.scale(unscaledWidth)
  override fun getIconHeight(): Int = JBUI.scale(unscaledHeight)

  override fun paintIcon(c: Component, g: Graphics, x: Int, y: Int) {
    // Works on a disposable copy so the hint and color changes stay local to this paint.
    val g = g.create() as Graphics2D
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)

    val width = iconWidth.toFloat()
    val height = thickness.toFloat()
    // At scale 1, a height of 24 and a thickness of 2 give a bar from y+22 to the bottom edge.
    val paddingTop = iconHeight - height

    g.color = color ?: Color.GRAY

    g.fill(Rectangle2D.Float(x.toFloat(), y + paddingTop, width, height))

    g.dispose()
  }

  companion object {
    fun create(): FullSyncIcon {
      return FullSyncIcon(null, 16, 24, 2)
    }

    fun createNewUi(): com.intellij.cwm.plugin.common.control.icons.newUi.FullSyncIconNewUi {
      return com.intellij.cwm.plugin.common.control.icons.newUi.FullSyncIconNewUi(null, 20, 20)
    }
  }
}
