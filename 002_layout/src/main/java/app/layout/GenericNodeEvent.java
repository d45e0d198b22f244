/*
 * Event the dispatcher builds for code 0; arguments pass unchanged to GraphOwnerEvent.
 */
package app.layout;

import c.r.GraphObject;

final class GenericNodeEvent extends GraphOwnerEvent {
  GenericNodeEvent(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
