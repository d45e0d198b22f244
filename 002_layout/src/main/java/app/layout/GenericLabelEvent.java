/*
 * GraphOwnerEvent subtype that listeners can single out; its arguments reach the superclass
 * unchanged.
 */
package app.layout;

import c.r.GraphObject;

final class GenericLabelEvent extends GraphOwnerEvent {
  GenericLabelEvent(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
