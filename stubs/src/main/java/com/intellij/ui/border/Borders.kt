// Stand-in for the host platform: IDE borders with a title or a name.
package com.intellij.ui.border

import java.awt.Insets
import javax.swing.border.EmptyBorder

open class IdeaTitledBorder(val title: String, indent: Int, val outsideInsets: Insets) : EmptyBorder(outsideInsets) {
  val insideInsets: Insets = Insets(0, indent, 0, 0)
}

open class NamedBorder(val name: String, insets: Insets) : EmptyBorder(insets)
