/*
 * Pairs the list, table or tree of a chooser popup with its choice callbacks and display flags.
 * modifySettings hands only the component to BePopupSettings as its content.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

// The list, table or tree of a chooser popup and what happens on choosing
class BeListPopupContentProvider<T> private constructor(val component: JComponent) {
  /**
   * The three public constructors limit the component to a table, list or tree and then widen it
   * to JComponent for the private constructor.
   */
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var itemChosenCallBack: Consumer<in T>? = null
  var itemsChosenCallBack: Consumer<in MutableSet<out T>>? = null
  var itemChosenRunnable: Runnable? = null
  var itemSelectedCallback: Consumer<in T>? = null
  var namerForFiltering: Function<in T, String>? = null
  var filterAlwaysVisible: Boolean = false
  var autoSelectIfEmpty: Boolean = false
  var shouldScrollToPreselectedValue: Boolean = false
  var font: Font? = null
  var closeOnEnter: Boolean = true
  var autoselectOnMove: Boolean = false

  fun modifySettings(settings: BePopupSettings) {
    settings.content = component
  }
}
