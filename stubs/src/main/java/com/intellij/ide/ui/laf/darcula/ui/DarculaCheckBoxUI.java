// Stand-in for the host platform: the check box UI, which tells where a check box paints its text.
package com.intellij.ide.ui.laf.darcula.ui;

import java.awt.Rectangle;

import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;
import javax.swing.plaf.metal.MetalCheckBoxUI;

public class DarculaCheckBoxUI extends MetalCheckBoxUI {
  public Rectangle getTextRect(JCheckBox checkBox) {
    Rectangle view = new Rectangle(checkBox.getInsets().left, checkBox.getInsets().top,
                                   checkBox.getWidth() - checkBox.getInsets().left - checkBox.getInsets().right,
                                   checkBox.getHeight() - checkBox.getInsets().top - checkBox.getInsets().bottom);
    Rectangle icon = new Rectangle();
    Rectangle text = new Rectangle();
    SwingUtilities.layoutCompoundLabel(checkBox, checkBox.getFontMetrics(checkBox.getFont()), checkBox.getText(), getDefaultIcon(),
                                       checkBox.getVerticalAlignment(), checkBox.getHorizontalAlignment(),
                                       checkBox.getVerticalTextPosition(), checkBox.getHorizontalTextPosition(),
                                       view, icon, text, checkBox.getIconTextGap());
    return text;
  }
}
