/*
 * Holds a graph, the current node event, a linked list of pending edges and a bitset. process only
 * appends each edge to the tail of the list, and the current node is read through a static
 * accessor.
 */
package app.layout;

import java.util.BitSet;
import java.util.LinkedList;

import c.r.GraphEdgeEvent;
import c.r.GraphNodeEvent;

/**
 * Queue of edges to walk, fed by {@link PendingIterator}.
 */
class EdgeQueue {
  final LinkedList queue = new LinkedList();
  final Graph graph;
  final BitSet visited = new BitSet();
  private GraphNodeEvent current;

  EdgeQueue(Graph graph, GraphNodeEvent current) {
    this.graph = graph;
    this.current = current;
  }

  static GraphNodeEvent getCurrent(EdgeQueue q) {
    return q.current;
  }

  void process(GraphEdgeEvent edge) {
    queue.add(edge);
  }
}
