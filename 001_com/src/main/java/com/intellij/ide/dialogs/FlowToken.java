package com.intellij.ide.dialogs;

/** Flow flag read by {@link DialogPresenter}; non-null is the normal path. */
final class FlowToken {
  private static volatile String current = "";

  private FlowToken() {
  }

  static String current() { return current; }
}
