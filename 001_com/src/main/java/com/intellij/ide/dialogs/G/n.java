package com.intellij.ide.dialogs.G;

import com.intellij.ide.dialogs.Formatter;

/** Builds the entry of a client; its steps are reached reflectively. */
class n {
  final Formatter formatter;

  n(short keyHigh, int keyMiddle, int keyLow, Formatter formatter) {
    this.formatter = formatter;
  }
}
