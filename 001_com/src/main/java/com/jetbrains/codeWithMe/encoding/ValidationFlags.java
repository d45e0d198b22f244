package com.jetbrains.codeWithMe.encoding;

/** Validation switch read by the encoding classes; checks are on by default. */
final class ValidationFlags {
  private static volatile boolean checksDisabled;

  private ValidationFlags() {
  }

  static boolean checksDisabled() { return checksDisabled; }

  static boolean checksEnabled() { return !checksDisabled; }
}
