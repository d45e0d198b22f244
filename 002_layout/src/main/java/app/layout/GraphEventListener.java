package app.layout;

import c.h.Event;
import c.h.EventListener;

/**
 * Updates the graph when an event of type 4 arrives.
 */
class GraphEventListener implements EventListener {

  private final Graph graph;
  private final GraphListenerOwner owner;

  GraphEventListener(GraphListenerOwner owner, Graph graph) {
    this.owner = owner;
    this.graph = graph;
  }

  public void onEvent(Event graphEvent) {
    // Only type 4 updates the graph, and every other event type is ignored.
    if (graphEvent.getType() == 4) {
      graph.update();
    }
  }

}
