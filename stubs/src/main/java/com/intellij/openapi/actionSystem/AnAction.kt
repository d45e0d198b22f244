// Stand-in for the host platform: a user action.
package com.intellij.openapi.actionSystem

abstract class AnAction(val templateText: String? = null) {
  open fun update(e: AnActionEvent) {}
  abstract fun actionPerformed(e: AnActionEvent)

  /** Binds the shortcuts to this action on [component]: a key updates the action and performs it when enabled. */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent?) {
    if (component == null) return
    val key = Any()
    shortcutSet.keyStrokes.forEach { component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(it, key) }
    component.actionMap.put(key, object : javax.swing.AbstractAction() {
      override fun actionPerformed(event: java.awt.event.ActionEvent) {
        val e = AnActionEvent(null)
        update(e)
        if (e.presentation.isEnabled) actionPerformed(e)
      }
    })
  }
}
