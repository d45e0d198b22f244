// Stand-in for the host platform: an installed theme.
package com.intellij.ide.ui.laf;

public interface UIThemeLookAndFeelInfo {
  boolean isDark();
}
