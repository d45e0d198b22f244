// Stand-in for the host platform: the platform's icons (plain blank icons here, nothing is drawn).
package com.intellij.icons;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public final class AllIcons {
  private static Icon blank() {
    return new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Actions {
    public static final Icon Preview = blank();
  }
}
