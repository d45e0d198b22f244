package com.intellij.ide.about;

/** Flow flags read by {@link ExternalLinkPanel}; zero is the normal path. */
final class Environment {
  private static volatile int linkFlag;
  private static volatile int skipFlag;

  private Environment() {
  }

  static int linkFlag() { return linkFlag; }

  static int skipFlag() { return skipFlag; }
}
