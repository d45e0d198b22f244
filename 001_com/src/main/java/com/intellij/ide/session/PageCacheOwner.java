package com.intellij.ide.session;

/** Owner of a page cache entry; also holds the flow flag its callers read (non-null is the normal path). */
public class PageCacheOwner {
  private static volatile int[] controlFlags = new int[0];

  public static int[] controlFlags() { return controlFlags; }
}
