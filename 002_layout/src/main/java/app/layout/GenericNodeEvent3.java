/*
 * Separate GraphOwnerEvent subtype; owner, object and data are forwarded unchanged.
 */
package app.layout;

import c.r.GraphObject;

final class GenericNodeEvent3 extends GraphOwnerEvent {
  GenericNodeEvent3(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
