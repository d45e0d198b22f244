// Stand-in for the host platform: the rd model of an icon.
package com.jetbrains.rd.ide.model

data class IconModel(val width: Int, val height: Int, val description: String?)
