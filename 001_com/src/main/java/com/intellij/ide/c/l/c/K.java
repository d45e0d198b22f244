package com.intellij.ide.c.l.c;

/** Flow flags read by the session panel models: G() zero (written back by G(int)) and c() non-zero is the normal path. */
final class K {
  private static volatile int flag;

  private K() {
  }

  static int G() { return flag; }

  static int c() { return 1; }

  static void G(int value) { flag = value; }
}
