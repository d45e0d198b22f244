// Stand-in for the host platform: a progress icon that turns while it is painted.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.Icon;

public class AnimatedIcon implements Icon {
  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    Graphics2D g2 = (Graphics2D) g.create();
    int step = (int) (System.currentTimeMillis() / 125 % 8);
    g2.rotate(Math.PI / 4 * step, x + 8, y + 8);
    g2.drawLine(x + 8, y + 2, x + 8, y + 6);
    g2.dispose();
    if (c != null) {
      c.repaint(x, y, getIconWidth(), getIconHeight());
    }
  }

  @Override
  public int getIconWidth() {
    return 16;
  }

  @Override
  public int getIconHeight() {
    return 16;
  }

  public static class Default extends AnimatedIcon {
    public static final AnimatedIcon INSTANCE = new Default();
  }
}
