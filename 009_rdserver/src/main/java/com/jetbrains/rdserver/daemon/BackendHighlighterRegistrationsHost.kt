/*
 * Turns text attribute keys into protocol models and builds highlighter properties on one fixed
 * layer.
 */
package com.jetbrains.rdserver.daemon

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.jetbrains.rd.ide.model.HighlighterProperties
import com.jetbrains.rd.ide.model.TextAttributesKeyModel

/**
 * Only the external name is sent, so keys that share it give equal models.
 */
fun TextAttributesKey.toModel(): TextAttributesKeyModel = TextAttributesKeyModel(externalName)

class BackendHighlighterRegistrationsHost {
  companion object {
    const val DEFAULT_LAYER: Int = 5000

    /**
     * Every highlighter built here goes on layer 5000.
     */
    fun createDefaultProperties(key: TextAttributesKey): HighlighterProperties = HighlighterProperties(key.toModel(), DEFAULT_LAYER)
  }
}
