package com.intellij.ide.session;

/** Owner of the session watchers; also holds the flow flag its callers read (non-null is the normal path). */
public class ExecutionGuard {
  private static volatile int[] state = new int[0];

  public static int[] state() { return state; }

  public static int[] getState() { return state; }
}
