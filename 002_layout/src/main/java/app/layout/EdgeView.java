package app.layout;

import java.awt.Rectangle;

/**
 * The view of an edge.
 */
interface EdgeView {
  void extendBounds(Rectangle r);
}
