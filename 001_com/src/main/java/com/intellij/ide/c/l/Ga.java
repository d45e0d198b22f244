package com.intellij.ide.c.l;

/** Flow flag read by the dialogs of this package; non-null is the normal path. */
final class Ga {
  private static volatile String token = "";

  private Ga() {
  }

  static String G() { return token; }
}
