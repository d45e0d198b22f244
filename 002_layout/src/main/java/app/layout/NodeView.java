package app.layout;

import java.awt.Rectangle;

/**
 * The view of a node.
 */
interface NodeView {
  void addBounds(Rectangle r);
}
