package app.layout;

import java.util.HashMap;
import java.util.Map;

import c.r.GraphObject;

/**
 * Owner of a root graph object and of further owned objects.
 */
class GraphOwner {
  private final GraphObject root;
  private final Map owned = new HashMap();

  GraphOwner(GraphObject root) {
    this.root = root;
  }

  static GraphObject getRootObject(GraphOwner owner) {
    return owner.root;
  }

  static Map getOwnedObjects(GraphOwner owner) {
    return owner.owned;
  }
}
