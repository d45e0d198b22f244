/*
 * Separate GraphOwnerEvent subtype; owner, object and data go unchanged to the superclass.
 */
package app.layout;

import c.r.GraphObject;

final class GenericEdgeEvent2 extends GraphOwnerEvent {
  GenericEdgeEvent2(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
