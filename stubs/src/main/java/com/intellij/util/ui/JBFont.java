// Stand-in for the host platform: the UI font (label font of the look and feel, unscaled).
package com.intellij.util.ui;

import java.awt.Font;
import javax.swing.UIManager;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  private static JBFont create(Font font) {
    return font instanceof JBFont ? (JBFont) font : new JBFont(font);
  }

  private static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return create(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }

  public static JBFont regular() {
    return label();
  }

  public static JBFont h1() {
    return label().deriveFont(Font.BOLD, 20f);
  }

  public static JBFont medium() {
    return label().deriveFont(Font.PLAIN, 12f);
  }

  public static JBFont small() {
    return label().deriveFont(Font.PLAIN, 11f);
  }

  public JBFont biggerOn(float delta) {
    return deriveFont(getStyle(), getSize2D() + delta);
  }

  public JBFont asBold() {
    return deriveFont(BOLD, getSize2D());
  }

  @Override
  public JBFont deriveFont(int style, float size) {
    return new JBFont(super.deriveFont(style, size));
  }
}
