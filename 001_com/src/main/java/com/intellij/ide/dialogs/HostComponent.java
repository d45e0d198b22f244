package com.intellij.ide.dialogs;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

// A clickable icon that runs its action.
final class HostComponent extends JLabel {
  private HostComponent(Icon icon) {
    super(icon);
  }

  static HostComponent createAction(String tooltip, Icon icon, long key, Runnable action) {
    HostComponent component = new HostComponent(icon);
    component.setToolTipText(tooltip);
    component.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    component.addMouseListener(new MouseAdapter() {
      @Override
      public void mouseClicked(MouseEvent e) {
        action.run();
      }
    });
    return component;
  }
}
