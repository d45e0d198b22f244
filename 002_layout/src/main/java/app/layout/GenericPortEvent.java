/*
 * Event the dispatcher builds for code 9; arguments pass unchanged to GraphOwnerEvent.
 */
package app.layout;

import c.r.GraphObject;

final class GenericPortEvent extends GraphOwnerEvent {
  GenericPortEvent(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
