/*
 * Finds which highlighters of an old sequence disappeared and which of a new sequence appeared,
 * stores attribute keys on range highlighters, and drains an iterator into a list. calculateDiff
 * walks both iterators in one merge-style pass, advancing whichever side is behind.
 */
package com.jetbrains.rdserver.daemon.syntax

import com.intellij.openapi.editor.colors.TextAttributesKey
import com.intellij.openapi.editor.markup.RangeHighlighter
import com.jetbrains.rd.platform.util.userData

fun <TOld, TNew> calculateDiff(old: THighlighterIterator<TOld>,
                               @Suppress("SuspiciousNameCombination")
                               iterator: THighlighterIterator<TNew>): Pair<List<TOld>, List<TNew>> {
  val removed = arrayListOf<TOld>()
  val added = arrayListOf<TNew>()
  while (!old.atEnd() || !iterator.atEnd()) {
    // old highlighters starting before the current new one are gone
    while (!old.atEnd() && (iterator.atEnd() || old.start < iterator.start)) {
      removed += old.current
      old.advance()
    }
    // new highlighters ending before the current old one are new
    while (!iterator.atEnd() && (old.atEnd() || old.end > iterator.end)) {
      added += iterator.current
      iterator.advance()
    }
    // After the inner loops one side may be exhausted; continuing lets the next pass drain the
    // other side completely.
    if (old.atEnd() || iterator.atEnd()) continue
    // A matched pair counts as unchanged only if start, end and keys all agree. For example, old
    // 0..5 with keys A against new 0..5 with keys B reports both.
    if (old.start != iterator.start || old.end != iterator.end || !old.textAttributesKeys.contentEquals(iterator.textAttributesKeys)) {
      removed += old.current
      added += iterator.current
    }
    iterator.advance()
    old.advance()
  }
  assert(old.atEnd() && iterator.atEnd())
  return Pair(removed, added)
}

/**
 * Text attributes keys kept in the highlighter's user data
 */
var RangeHighlighter.textAttributesKeys: Array<TextAttributesKey>? by userData()

fun <T> THighlighterIterator<T>.toList(): List<T> {
  val list = arrayListOf<T>()
  try {
    while (!this.atEnd()) {
      list += this.current
      this.advance()
    }
  }
  finally {
    this.dispose()
  }
  return list
}
