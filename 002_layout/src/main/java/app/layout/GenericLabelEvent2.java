package app.layout;

import c.r.GraphObject;

final class GenericLabelEvent2 extends GraphOwnerEvent {
  GenericLabelEvent2(GraphOwner owner, GraphObject object, Object data) {
    super(owner, object, data);
  }
}
