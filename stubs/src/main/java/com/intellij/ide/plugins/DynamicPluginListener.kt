// Stand-in for the host platform: listener of plugins loaded and unloaded at run time.
package com.intellij.ide.plugins

import com.intellij.util.messages.Topic

interface IdeaPluginDescriptor {
  val pluginId: String
  val productCode: String?
}

interface DynamicPluginListener {
  fun beforePluginUnload(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  fun pluginLoaded(pluginDescriptor: IdeaPluginDescriptor) {}

  fun pluginUnloaded(pluginDescriptor: IdeaPluginDescriptor, isUpdate: Boolean) {}

  companion object {
    @JvmField val TOPIC: Topic<DynamicPluginListener> = Topic(DynamicPluginListener::class.java)
  }
}
