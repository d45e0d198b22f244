// Stand-in for the host platform: the startup splash screen (none is shown here, so there is nothing to hide).
package com.intellij.platform.ide.bootstrap;

import java.awt.Window;

public final class SplashManagerKt {
  public static void hideSplashBeforeShow(Window window) {
  }

  public static void hideSplash() {
  }
}
