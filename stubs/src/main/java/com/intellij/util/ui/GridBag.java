// Stand-in for the host platform: GridBagConstraints laid out line by line, with defaults for each cell.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;

public class GridBag extends GridBagConstraints {
  private int line = -1;
  private int column = -1;
  private int defaultAnchor = CENTER;
  private int defaultFill = NONE;
  private double defaultWeightX;

  public GridBag setDefaultAnchor(int anchor) {
    defaultAnchor = anchor;
    return this;
  }

  public GridBag setDefaultFill(int fill) {
    defaultFill = fill;
    return this;
  }

  public GridBag setDefaultWeightX(double weight) {
    defaultWeightX = weight;
    return this;
  }

  public GridBag nextLine() {
    line++;
    column = -1;
    return place();
  }

  public GridBag next() {
    column++;
    return place();
  }

  private GridBag place() {
    gridx = column < 0 ? RELATIVE : column;
    gridy = line;
    gridwidth = 1;
    gridheight = 1;
    anchor = defaultAnchor;
    fill = defaultFill;
    weightx = defaultWeightX;
    weighty = 0;
    insets = new Insets(0, 0, 0, 0);
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag fillCell() {
    fill = BOTH;
    return this;
  }

  public GridBag weighty(double weight) {
    weighty = weight;
    return this;
  }

  public GridBag insetTop(int top) {
    insets = new Insets(JBUI.scale(top), insets.left, insets.bottom, insets.right);
    return this;
  }

  public GridBag insetBottom(int bottom) {
    insets = new Insets(insets.top, insets.left, JBUI.scale(bottom), insets.right);
    return this;
  }
}
