package app.layout;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * Drawing helpers for realizers.
 */
final class RealizerUtils {
  private RealizerUtils() {
  }

  /**
   * Draws a small square marker centred on (x, y).
   */
  static void drawMarker(Graphics2D g, double x, double y) {
    g.draw(new Rectangle2D.Double(x - 3, y - 3, 6, 6));
  }
}
