package app.layout;

import c.r.GraphObject;

/**
 * Visits graph objects.
 */
interface VisitorHandler {
  void visit(GraphObject object);
}
