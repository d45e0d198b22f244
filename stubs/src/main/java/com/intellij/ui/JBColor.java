// Stand-in for the host platform: a theme-aware colour (the light variant is used; no dark theme here).
package com.intellij.ui;

import java.awt.Color;
import javax.swing.UIManager;

public class JBColor extends Color {
  public static final JBColor GRAY = new JBColor(Color.GRAY, Color.GRAY);
  public static final JBColor PINK = new JBColor(Color.PINK, Color.PINK);
  public static final JBColor MAGENTA = new JBColor(Color.MAGENTA, Color.MAGENTA);
  public static final Color PanelBackground = namedColor("Panel.background", new JBColor(0xF2F2F2, 0x3C3F41));

  public JBColor(int rgb, int darkRgb) {
    super(rgb, (rgb & 0xff000000) != 0);
  }

  public JBColor(Color regular, Color dark) {
    super(regular.getRGB(), true);
  }

  public static Color background() {
    return PanelBackground;
  }

  public static Color border() {
    return namedColor("Borders.color", new JBColor(0xD1D1D1, 0x323232));
  }

  public static Color foreground() {
    return namedColor("Label.foreground", new JBColor(0x000000, 0xBBBBBB));
  }

  public static JBColor namedColor(String propertyName, Color defaultColor) {
    Color color = UIManager.getColor(propertyName);
    Color chosen = color != null ? color : defaultColor;
    return chosen instanceof JBColor ? (JBColor) chosen : new JBColor(chosen, chosen);
  }
}
