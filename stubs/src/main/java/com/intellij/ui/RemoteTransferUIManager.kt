// Stand-in for the host platform: marks components that remote UI must draw itself or may send as native controls.
package com.intellij.ui

import com.intellij.openapi.editor.Editor
import javax.swing.JComponent

object RemoteTransferUIManager {
  private const val FORBID_KEY = "RemoteTransferUIManager.forbidBeControlization"
  private const val WELL_KEY = "RemoteTransferUIManager.wellBeControlizable"
  private val forbiddenEditors = java.util.Collections.synchronizedSet(java.util.Collections.newSetFromMap(java.util.WeakHashMap<Editor, Boolean>()))

  @JvmStatic fun forbidBeControlizationInLux(component: JComponent) = component.putClientProperty(FORBID_KEY, true)
  @JvmStatic fun forbidBeControlizationInLux(editor: Editor) { forbiddenEditors.add(editor) }
  @JvmStatic fun setWellBeControlizable(component: JComponent) = component.putClientProperty(WELL_KEY, true)

  @JvmStatic fun isBeControlizationForbiddenInLux(component: JComponent): Boolean = component.getClientProperty(FORBID_KEY) == true
  @JvmStatic fun isBeControlizationForbiddenInLux(editor: Editor): Boolean = editor in forbiddenEditors
  @JvmStatic fun isWellBeControlizable(component: JComponent): Boolean = component.getClientProperty(WELL_KEY) == true
}
