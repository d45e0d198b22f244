/*
 * Another GraphOwnerEvent subtype, told apart by type; constructor arguments pass straight
 * through.
 */
package app.layout;

import c.r.GraphObject;

final class GenericEdgeEvent3 extends GraphOwnerEvent {
  GenericEdgeEvent3(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
