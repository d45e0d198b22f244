package com.intellij.ide.c.l.c;

/** Flow flag read and written back by the session panel models; zero is the normal path. */
final class K {
  private static volatile int flag;

  private K() {
  }

  static int G() { return flag; }

  static int c() { return flag; }

  static void G(int value) { flag = value; }
}
