package com.intellij.ide.codewithme.bridge;

/** Told which card a {@link ConsentPanel} shows. */
@FunctionalInterface
interface CardListener {
  void cardChanged(CardId card);
}
