package app.layout;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import c.h.Event;
import c.r.GraphEdgeEvent;
import c.r.GraphEvent;
import c.r.GraphLabelEvent;
import c.r.GraphNodeEvent;
import c.r.GraphObject;

class GraphEventDispatcherTest {

  private final GraphObject root = host -> { };
  private final GraphOwner owner = new GraphOwner(root);
  private final List<GraphOwnerEvent> received = new ArrayList<>();
  private final GraphEventDispatcher dispatcher = new GraphEventDispatcher(owner, received::add);

  @Test
  void ownedObjectEventsBecomeTypedEvents() {
    GraphObject owned = host -> { };
    GraphOwner.getOwnedObjects(owner).put(owned, null);
    GraphNodeEvent node = new GraphNodeEvent() {
      public c.r.EdgeCursor getEdges() { return null; }
      public int index() { return 0; }
    };
    GraphEdgeEvent edge = new GraphEdgeEvent() {
      public Object source() { return null; }
      public boolean isReversed() { return false; }
    };
    GraphLabelEvent label = new GraphLabelEvent() { };

    dispatcher.onGraphEvent(new GraphEvent(0, root, node));
    dispatcher.onGraphEvent(new GraphEvent(9, owned, edge));
    dispatcher.onGraphEvent(new GraphEvent(42, root, node));
    dispatcher.onGraphEvent(new GraphEvent(10, root, label));
    dispatcher.onGraphEvent(new GraphEvent(11, root, label));

    assertEquals(4, received.size());
    assertInstanceOf(GenericNodeEvent.class, received.get(0));
    assertSame(node, received.get(0).data);
    assertSame(owner, received.get(0).getSource());
    assertInstanceOf(GenericPortEvent.class, received.get(1));
    assertSame(owned, received.get(1).object);
    assertInstanceOf(GenericLabelEvent.class, received.get(2));
    assertInstanceOf(GenericLabelEvent2.class, received.get(3));
    assertSame(label, received.get(3).data);
  }

  @Test
  void foreignObjectsAndDisabledDispatcherAreIgnored() {
    dispatcher.onGraphEvent(new GraphEvent(0, host -> { }, null));
    dispatcher.setEnabled(false);
    dispatcher.onGraphEvent(new GraphEvent(0, root, null));

    assertTrue(received.isEmpty());
  }

  @Test
  void wrongDataForCodeThrows() {
    assertThrows(ClassCastException.class,
        () -> dispatcher.onGraphEvent(new GraphEvent(1, root, "not an edge")));
  }

  @Test
  void graphEventListenerUpdatesGraphOnlyOnType4() {
    int[] updates = new int[1];
    Graph graph = (Graph) java.lang.reflect.Proxy.newProxyInstance(Graph.class.getClassLoader(),
        new Class[] {Graph.class}, (p, m, a) -> {
          if (m.getName().equals("update")) updates[0]++;
          return null;
        });
    GraphEventListener listener = new GraphEventListener(new GraphListenerOwner(), graph);

    listener.onEvent(new Event(3));
    listener.onEvent(new Event(4));

    assertEquals(1, updates[0]);
  }
}
