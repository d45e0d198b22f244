// Stand-in for the host platform: a line and column in an editor's document.
package com.intellij.openapi.editor

data class LogicalPosition(val line: Int, val column: Int, val leansForward: Boolean = false)
