// Stand-in for the host platform: icons painted over each other, each layer placed by a SwingConstants position.
package com.intellij.ui;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.SwingConstants;

public class LayeredIcon implements Icon {
  private final Icon[] icons;
  private final int[] constraints;

  public LayeredIcon(int layerCount) {
    icons = new Icon[layerCount];
    constraints = new int[layerCount];
  }

  public void setIcon(Icon icon, int layer, int constraint) {
    icons[layer] = icon;
    constraints[layer] = constraint;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
    for (int i = 0; i < icons.length; i++) {
      Icon icon = icons[i];
      if (icon == null) continue;
      int dx = getIconWidth() - icon.getIconWidth();
      int dy = getIconHeight() - icon.getIconHeight();
      int hx = switch (constraints[i]) {
        case SwingConstants.NORTH_WEST, SwingConstants.WEST, SwingConstants.SOUTH_WEST -> 0;
        case SwingConstants.NORTH_EAST, SwingConstants.EAST, SwingConstants.SOUTH_EAST -> dx;
        default -> dx / 2;
      };
      int hy = switch (constraints[i]) {
        case SwingConstants.NORTH_WEST, SwingConstants.NORTH, SwingConstants.NORTH_EAST -> 0;
        case SwingConstants.SOUTH_WEST, SwingConstants.SOUTH, SwingConstants.SOUTH_EAST -> dy;
        default -> dy / 2;
      };
      icon.paintIcon(c, g, x + hx, y + hy);
    }
  }

  @Override
  public int getIconWidth() {
    int width = 0;
    for (Icon icon : icons) if (icon != null) width = Math.max(width, icon.getIconWidth());
    return width;
  }

  @Override
  public int getIconHeight() {
    int height = 0;
    for (Icon icon : icons) if (icon != null) height = Math.max(height, icon.getIconHeight());
    return height;
  }
}
