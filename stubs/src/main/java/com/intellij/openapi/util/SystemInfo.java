// Stand-in for the host platform: operating-system flags.
package com.intellij.openapi.util;

public final class SystemInfo {
  public static final boolean isWindows = SystemInfoRt.isWindows;
}
