/*
 * Distinct GraphOwnerEvent subtype, so listeners can tell it apart; arguments pass unchanged.
 */
package app.layout;

import c.r.GraphObject;

final class GenericEdgeEvent extends GraphOwnerEvent {
  GenericEdgeEvent(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
