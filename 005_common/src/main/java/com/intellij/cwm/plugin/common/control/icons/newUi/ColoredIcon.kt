package com.intellij.cwm.plugin.common.control.icons.newUi

import java.awt.Color
import javax.swing.Icon

/** An icon painted in a colour that can be changed, e.g. the colour of a user. */
interface ColoredIcon : Icon {
  var color: Color?
}
