package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel

private class SuccessfullyInstalled(
  private val install: RdCall<PluginDescriptorModel, Boolean>,
  private val plugin: PluginDescriptorModel
) : suspend (ProgressCoroutineScope) -> Boolean {
  // Asks the remote side to install the plugin and returns whether it succeeded
  override suspend operator fun invoke(scope: ProgressCoroutineScope): Boolean = install.startSuspending(plugin)
}
