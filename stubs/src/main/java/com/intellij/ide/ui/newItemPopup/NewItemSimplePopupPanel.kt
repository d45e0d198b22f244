// Stand-in for the host platform: the "New ..." popup panel with a name field and an optional list.
package com.intellij.ide.ui.newItemPopup

import com.intellij.util.Consumer
import java.awt.BorderLayout
import java.awt.event.InputEvent
import javax.swing.JPanel
import javax.swing.JTextField

open class NewItemSimplePopupPanel : JPanel(BorderLayout()) {
  val textField: JTextField = JTextField().also { add(it, BorderLayout.NORTH) }
  var applyAction: Consumer<InputEvent?> = Consumer { }
}
