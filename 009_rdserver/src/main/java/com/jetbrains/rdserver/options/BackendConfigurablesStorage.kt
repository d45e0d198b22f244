/*
 * Loads all application configurables once, at construction, and identifies each by its class
 * name. Lookups by id scan that array.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableGroupInfo
import com.jetbrains.codeWithMe.model.ConfigurableInfo

// The settings pages registered in the descriptors, by id
internal class BackendConfigurablesStorage(private val project: Project?) {
  val configurables: Array<Configurable> = CONFIGURABLE_EP.extensionList.toTypedArray()

  /**
   * Display names are read once here, so later changes to them do not show up.
   */
  val configurablesInfos: List<ConfigurableInfo> = configurables.map { ConfigurableInfo(idOf(it), it.getDisplayName(), null) }

  val groupInfos: List<ConfigurableGroupInfo> = emptyList()

  /**
   * Two configurables of the same class share an id, and the first one in extension order is
   * returned.
   */
  fun getConfigurable(id: String): Configurable? = configurables.firstOrNull { idOf(it) == id }

  companion object {
    private val CONFIGURABLE_EP = ExtensionPointName<Configurable>("com.intellij.applicationConfigurable")

    fun idOf(configurable: Configurable): String = configurable.javaClass.name
  }
}
