/*
 * Gives the circular outline of AbstractLineIcon a dashed, round-capped stroke.
 */
package com.intellij.cwm.plugin.common.control.icons.newUi

import com.intellij.ui.scale.JBUIScale
import java.awt.BasicStroke
import java.awt.Color

class FollowedIconNewUi(color: Color?, unscaledWidth: Int) : AbstractLineIcon(color, unscaledWidth) {
  /**
   * Being a getter, it reads borderWidth only after construction; a single dash entry yields equal
   * 4-unit dashes and gaps.
   */
  override val stroke: BasicStroke
    get() = BasicStroke(
      borderWidth,
      BasicStroke.CAP_ROUND,
      BasicStroke.JOIN_ROUND,
      2.0f,
      floatArrayOf(4.0f),
      3.0f)

  private val borderWidth: Float = JBUIScale.scale(2.0f)
}
