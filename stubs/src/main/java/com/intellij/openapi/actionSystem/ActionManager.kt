// Stand-in for the host platform: the action registry; actions are the ones the descriptors register by id.
package com.intellij.openapi.actionSystem

import com.intellij.ide.plugins.PluginDescriptors
import java.util.concurrent.ConcurrentHashMap

open class ActionManager {
  private val actions = ConcurrentHashMap<String, AnAction>()

  open fun getAction(actionId: String): AnAction? = actions[actionId] ?: synchronized(actions) {
    actions[actionId] ?: PluginDescriptors.actions.firstOrNull { it["id"] == actionId }?.let {
      (PluginDescriptors.instantiate(it.loadClass(it["class"]!!)) as AnAction).also { action -> actions[actionId] = action }
    }
  }

  open fun getId(action: AnAction): String? = actions.entries.firstOrNull { it.value === action }?.key

  companion object {
    private val shared by lazy { ActionManager() }

    @JvmStatic fun getInstance(): ActionManager = shared
  }
}
