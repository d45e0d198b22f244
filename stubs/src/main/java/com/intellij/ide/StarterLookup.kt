// Stand-in for the host platform: finds an application starter by its command name in the descriptors.
package com.intellij.ide

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.application.ApplicationStarter

/** The starter that a descriptor registers under [commandName], or null. */
fun findStarter(commandName: String): ApplicationStarter? =
  PluginDescriptors.extensions["com.intellij.appStarter"].orEmpty().firstOrNull { it["id"] == commandName }?.let {
    PluginDescriptors.instantiate(it.loadClass(it["implementation"]!!)) as ApplicationStarter
  }
