package com.intellij.ide.settings.panel;

import com.intellij.ide.dialogs.Formatter;

/** Builds the entry of a licence asset; its steps are reached reflectively. */
class LicenseEntryBuilder {
  final Formatter formatter;

  LicenseEntryBuilder(short keyHigh, int keyMid, int keyLow, Formatter formatter) {
    this.formatter = formatter;
  }
}
