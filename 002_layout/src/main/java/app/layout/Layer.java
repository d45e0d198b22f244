package app.layout;

import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * Something painted into a view, together with the area it covers.
 */
public interface Layer {
  void paint(Graphics2D g);

  Rectangle getBounds();
}
