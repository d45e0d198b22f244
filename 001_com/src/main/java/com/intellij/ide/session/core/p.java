package com.intellij.ide.session.core;

/** A shared flag the document listeners read and write. */
public final class p {
  private static volatile boolean flag;

  private p() {
  }

  public static boolean r() {
    return flag;
  }

  public static void c(boolean value) {
    flag = value;
  }
}
