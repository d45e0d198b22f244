// Stand-in for the host platform: converts an icon to its rd model.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

fun fromModel(model: IconModel): Icon =
  javax.swing.ImageIcon(java.awt.image.BufferedImage(model.width, model.height, java.awt.image.BufferedImage.TYPE_INT_ARGB), model.description)

fun Icon.toModel(): IconModel = IconModel(iconWidth, iconHeight, (this as? javax.swing.ImageIcon)?.description)
