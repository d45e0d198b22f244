package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project

/** Finds the settings pages of a client session by id. */
class ThinClientRemoteSettingsConfigurationGroupsHelper {
    companion object {
        private val CONFIGURABLE_EP = ExtensionPointName<Configurable>("com.intellij.applicationConfigurable")

        fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper = session.service()
    }

    @Suppress("UNUSED_PARAMETER")
    fun getConfigurableFromId(project: Project?, id: String): Configurable? =
        CONFIGURABLE_EP.extensionList.firstOrNull { (it as? SearchableConfigurable)?.id == id }
}
