// Stand-in for the host platform: the command name under which a descriptor registers a starter.
package com.intellij.ide

import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.application.ApplicationStarter

val ApplicationStarter.commandNameFromExtension: String?
  get() = PluginDescriptors.extensions["com.intellij.appStarter"].orEmpty()
    .firstOrNull { it["implementation"] == this::class.java.name }?.get("id")
