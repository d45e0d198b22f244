// Stand-in for the host platform: a text editor component.
package com.intellij.openapi.editor

import javax.swing.JComponent

interface Editor {
  val component: JComponent
}
