// Stand-in for the host platform: the platform's icons (plain blank icons here, nothing is drawn).
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AllIcons {
  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Toolwindows {
    public static final Icon ToolWindowProject = blank();
  }

  public static final class Debugger {
    public static final Icon Console = blank();
  }

  public static final class General {
    public static final Icon ArrowDown = blank();
    public static final Icon ContextHelp = blank();
    public static final Icon NotificationWarning = blank();
    public static final Icon SuccessLogin = blank();
  }

  public static final class Plugins {
    public static final Icon Disabled = blank();
    public static final Icon PluginLogo = blank();
  }

  public static final class Ide {
    public static final Icon External_link_arrow = blank();
  }

  public static final class Actions {
    public static final Icon Back = blank();
    public static final Icon Preview = blank();
  }
}
