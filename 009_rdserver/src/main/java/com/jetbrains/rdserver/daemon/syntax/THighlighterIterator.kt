package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey

/**
 * Iterates highlighters in the order of their offsets.
 */
interface THighlighterIterator<T> {
  val start: Int
  val end: Int
  val current: T
  val textAttributesKeys: Array<TextAttributesKey>

  fun atEnd(): Boolean
  fun advance()
  fun dispose()
}
