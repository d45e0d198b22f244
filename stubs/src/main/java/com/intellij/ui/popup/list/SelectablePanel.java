// Stand-in for the host platform: a panel that paints a rounded selection background behind its content.
package com.intellij.ui.popup.list;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SelectablePanel extends JPanel {
  private Color selectionColor;
  private int selectionArc;
  private Insets selectionInsets = new Insets(0, 0, 0, 0);

  private SelectablePanel() {
    super(new BorderLayout());
  }

  public static SelectablePanel wrap(JComponent content) {
    SelectablePanel panel = new SelectablePanel();
    panel.add(content, BorderLayout.CENTER);
    return panel;
  }

  public void setSelectionColor(Color selectionColor) {
    this.selectionColor = selectionColor;
  }

  public void setSelectionArc(int selectionArc) {
    this.selectionArc = selectionArc;
  }

  public void setSelectionInsets(Insets selectionInsets) {
    this.selectionInsets = selectionInsets;
  }

  @Override
  protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    if (selectionColor != null) {
      g.setColor(selectionColor);
      g.fillRoundRect(selectionInsets.left, selectionInsets.top,
                      getWidth() - selectionInsets.left - selectionInsets.right,
                      getHeight() - selectionInsets.top - selectionInsets.bottom, selectionArc, selectionArc);
    }
  }
}
