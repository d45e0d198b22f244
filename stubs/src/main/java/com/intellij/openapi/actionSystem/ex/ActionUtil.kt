// Stand-in for the host platform: keys and helpers of the action system.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.util.Key

object ActionUtil {
  @JvmField val INLINE_ACTIONS: Key<List<AnAction>> = Key.create("INLINE_ACTIONS")

  /** Updates [action] for [event]; true when it is then enabled (and visible, if [visibilityMatters]). */
  @JvmStatic fun lastUpdateAndCheckDumb(action: AnAction, event: com.intellij.openapi.actionSystem.AnActionEvent, visibilityMatters: Boolean): Boolean {
    action.update(event)
    return event.presentation.isEnabled && (!visibilityMatters || event.presentation.isVisible)
  }

  @JvmStatic fun performDumbAwareWithCallbacks(action: AnAction, event: com.intellij.openapi.actionSystem.AnActionEvent, performRunnable: Runnable) {
    performRunnable.run()
  }
}
