// Stand-in for the host platform: opens a link in the browser; with no desktop browser here the link is only recorded.
package com.intellij.ide;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BrowserUtil {
  private static final List<String> opened = new CopyOnWriteArrayList<>();

  private BrowserUtil() {
  }

  public static void browse(String url) {
    opened.add(url);
  }
}
