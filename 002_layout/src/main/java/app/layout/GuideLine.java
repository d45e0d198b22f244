package app.layout;

import java.awt.geom.Point2D;

/**
 * A guide line through a position.
 */
interface GuideLine {
  Point2D.Double getPosition();
}
