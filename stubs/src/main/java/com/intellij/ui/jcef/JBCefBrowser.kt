// Stand-in for the host platform: an embedded browser and its panel.
package com.intellij.ui.jcef

import java.awt.BorderLayout
import javax.swing.JPanel

open class JBCefBrowser {
  val component: MyPanel = MyPanel()

  class MyPanel : JPanel(BorderLayout())
}
