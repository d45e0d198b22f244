// Stand-in for the host platform: HTML style sheets (the Swing default one, and CSS text parsed into a sheet).
package com.intellij.util.ui;

import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.html.StyleSheet;

public final class StyleSheetUtil {
  public static StyleSheet getDefaultStyleSheet() {
    StyleSheet sheet = new StyleSheet();
    sheet.addStyleSheet(new HTMLEditorKit().getStyleSheet());
    return sheet;
  }

  public static StyleSheet loadStyleSheet(String css) {
    StyleSheet sheet = new StyleSheet();
    sheet.addRule(css);
    return sheet;
  }
}
