// Stand-in for the host platform: the rd model of a plugin that the two sides sync.
package com.jetbrains.rd.ide.model

data class PluginDescriptorModel(val id: String)
