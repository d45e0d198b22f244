/*
 * GraphOwnerEvent subtype distinct from the other node events; its arguments pass through
 * unchanged.
 */
package app.layout;

import c.r.GraphObject;

final class GenericNodeEvent2 extends GraphOwnerEvent {
  GenericNodeEvent2(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
