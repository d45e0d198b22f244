package com.intellij.ide.session.core;

/**
 * Base of the session services; also holds the shared flow flags that the obfuscated callers read and write back.
 */
public abstract class AbstractService {
  private static volatile boolean ready;
  private static volatile boolean state;
  private static volatile boolean flagged;
  private static volatile boolean marked;

  public static boolean isReady() { return ready; }

  public static boolean getState() { return state; }

  public static void setState(boolean value) { state = value; }

  public static boolean isFlagged() { return flagged; }

  public static void setFlagged(boolean value) { flagged = value; }

  public static boolean isMarked() { return marked; }

  public static void setMarked(boolean value) { marked = value; }

  public static boolean check() { return ready; }
}
