// Stand-in for the host platform: a list group header, a caption with an optional line above it.
package com.intellij.ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class GroupHeaderSeparator extends JComponent {
  private final Insets labelInsets;
  private String caption;
  private boolean hideLine;
  private boolean captionCentered = true;

  public GroupHeaderSeparator(Insets labelInsets) {
    this.labelInsets = labelInsets;
    setFont(UIManager.getFont("Label.font"));
  }

  public void setCaption(String caption) {
    this.caption = caption;
    revalidate();
    repaint();
  }

  public void setHideLine(boolean hideLine) {
    this.hideLine = hideLine;
  }

  public void setCaptionCentered(boolean captionCentered) {
    this.captionCentered = captionCentered;
  }

  @Override
  public Dimension getPreferredSize() {
    int textHeight = caption == null || getFont() == null ? 0 : getFontMetrics(getFont()).getHeight();
    int lineHeight = hideLine ? 0 : 1 + labelInsets.top;
    return new Dimension(0, lineHeight + textHeight + labelInsets.top + labelInsets.bottom);
  }

  @Override
  protected void paintComponent(Graphics g) {
    int y = 0;
    if (!hideLine) {
      g.setColor(JBColor.border());
      g.drawLine(0, 0, getWidth(), 0);
      y = 1 + labelInsets.top;
    }
    if (caption != null && getFont() != null) {
      g.setColor(getForeground());
      g.setFont(getFont());
      int textWidth = g.getFontMetrics().stringWidth(caption);
      int x = captionCentered ? (getWidth() - textWidth) / 2 : labelInsets.left;
      g.drawString(caption, x, y + labelInsets.top + g.getFontMetrics().getAscent());
    }
  }
}
