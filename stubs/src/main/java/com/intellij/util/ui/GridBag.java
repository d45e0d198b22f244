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
  private final java.util.Map<Integer, Double> columnWeightsX = new java.util.HashMap<>();
  private int defaultPaddingX;
  private double defaultWeightY;
  private Insets defaultInsets = new Insets(0, 0, 0, 0);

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

  public GridBag setDefaultWeightX(int column, double weight) {
    columnWeightsX.put(column, weight);
    return this;
  }

  public GridBag setDefaultWeightY(double weight) {
    defaultWeightY = weight;
    return this;
  }

  public GridBag setDefaultPaddingX(int padding) {
    defaultPaddingX = padding;
    return this;
  }

  public GridBag setDefaultInsets(Insets insets) {
    defaultInsets = insets;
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
    weightx = columnWeightsX.getOrDefault(column, defaultWeightX);
    weighty = defaultWeightY;
    ipadx = defaultPaddingX;
    insets = (Insets) defaultInsets.clone();
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }

  public GridBag coverLine(int cells) {
    gridwidth = cells;
    return this;
  }

  public GridBag fillCellNone() {
    fill = NONE;
    return this;
  }

  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

  public GridBag insets(int top, int left, int bottom, int right) {
    return insets(new Insets(JBUI.scale(top), JBUI.scale(left), JBUI.scale(bottom), JBUI.scale(right)));
  }

  public GridBag insets(Insets insets) {
    this.insets = insets;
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
