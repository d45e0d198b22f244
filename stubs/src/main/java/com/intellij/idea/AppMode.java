// Stand-in for the host platform: the application mode flags.
package com.intellij.idea;

public final class AppMode {
  private AppMode() {
  }

  /** True when the process runs as the remote-development host (system property "cwm.remoteDevHost"). */
  public static boolean isRemoteDevHost() {
    return Boolean.getBoolean("cwm.remoteDevHost");
  }
}
