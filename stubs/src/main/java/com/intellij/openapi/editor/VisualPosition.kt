// Stand-in for the host platform: a line and column on an editor's screen.
package com.intellij.openapi.editor

data class VisualPosition(val line: Int, val column: Int, val leansRight: Boolean = false)
