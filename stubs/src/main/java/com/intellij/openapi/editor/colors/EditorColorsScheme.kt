// Stand-in for the host platform: a colour scheme mapping attribute keys to attributes.
package com.intellij.openapi.editor.colors

import com.intellij.openapi.editor.markup.TextAttributes

open class EditorColorsScheme {
  private val attributes = java.util.concurrent.ConcurrentHashMap<TextAttributesKey, TextAttributes>()

  fun getAttributes(key: TextAttributesKey): TextAttributes? = attributes[key]

  fun setAttributes(key: TextAttributesKey, value: TextAttributes) {
    attributes[key] = value
  }
}
