// Stand-in for the host platform: the look-and-feel fonts.
package com.intellij.util.ui

import java.awt.Font
import javax.swing.UIManager

object StartupUiUtil {
  @JvmStatic fun getLabelFont(): Font = UIManager.getFont("Label.font") ?: Font(Font.DIALOG, Font.PLAIN, 13)
}
