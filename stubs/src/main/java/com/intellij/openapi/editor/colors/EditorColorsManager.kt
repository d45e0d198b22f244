// Stand-in for the host platform: the holder of the global colour scheme.
package com.intellij.openapi.editor.colors

class EditorColorsManager {
  val globalScheme: EditorColorsScheme = EditorColorsScheme()

  companion object {
    private val instance = EditorColorsManager()
    @JvmStatic fun getInstance(): EditorColorsManager = instance
  }
}
