// Stand-in for the host platform: one row of a list cell renderer built with the UI DSL.
package com.intellij.ui.dsl.listCellRenderer

import javax.swing.Icon
import javax.swing.JList

interface LcrRow<T> {
  val list: JList<out T>
  val value: T
  val index: Int
  val selected: Boolean
  fun text(text: String)
  fun icon(icon: Icon)
}
