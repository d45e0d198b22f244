// Stand-in for the host platform: a toolbar of actions.
package com.intellij.openapi.actionSystem

import javax.swing.JComponent

interface ActionToolbar {
  val component: JComponent
}
