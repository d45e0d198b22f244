// Stand-in for the host platform: the theme manager; the current theme follows the Swing look and feel (dark when its name says so).
package com.intellij.ide.ui;

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

public final class LafManager {
  private static final LafManager INSTANCE = new LafManager();

  public static LafManager getInstance() {
    return INSTANCE;
  }

  public UIThemeLookAndFeelInfo getCurrentUIThemeLookAndFeel() {
    LookAndFeel laf = UIManager.getLookAndFeel();
    if (laf == null) {
      return null;
    }
    boolean dark = laf.getName().toLowerCase().contains("dark");
    return () -> dark;
  }
}
