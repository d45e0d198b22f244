package app.layout;

import java.util.EventObject;

import c.r.GraphObject;

/**
 * An event about an object of a {@link GraphOwner}.
 */
class GraphOwnerEvent extends EventObject {
  final GraphObject object;
  final Object data;

  GraphOwnerEvent(GraphOwner owner, GraphObject object, Object data) {
    super(owner);
    this.object = object;
    this.data = data;
  }
}
