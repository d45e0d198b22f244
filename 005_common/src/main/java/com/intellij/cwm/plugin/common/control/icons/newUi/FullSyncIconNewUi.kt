/*
 * Gives its base line icon a round-capped, round-joined stroke two scaled units wide, and a height
 * scaled from the unscaled value on each call; the width goes to the base class.
 */
package com.intellij.cwm.plugin.common.control.icons.newUi

import com.intellij.ui.scale.JBUIScale
import com.intellij.util.ui.JBUI
import java.awt.BasicStroke
import java.awt.Color

class FullSyncIconNewUi(color: Color?, unscaledWidth: Int, private val unscaledHeight: Int) : AbstractLineIcon(color, unscaledWidth) {
  override val stroke: BasicStroke
    get() = BasicStroke(borderWidth, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND)

  override fun getIconHeight(): Int = JBUI.scale(unscaledHeight)

  private val borderWidth: Float = JBUIScale.scale(2.0f)
}
