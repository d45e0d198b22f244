package app.layout;

import c.r.EdgeCursor;
import c.r.GraphEdgeEvent;
import c.r.GraphNodeEvent;

/**
 * Walks the edges at a node and hands them to the owning queue as long as its
 * queue is empty. Returns <code>true</code> once all edges have been walked.
 */
final class PendingIterator implements ElementIterator {

  private final EdgeCursor cursor;
  private final EdgeQueue owner;

  PendingIterator(EdgeQueue q, GraphNodeEvent i) {
    owner = q;
    cursor = i.getEdges();
    cursor.reset();
  }

  public boolean hasMore() {
    for (;;) {
      // Edges are handed over only while the queue is empty. Once it holds anything the loop
      // stops, and the next call resumes at the following edge.
      if (cursor.valid() && owner.queue.isEmpty()) {
        GraphEdgeEvent edge = cursor.current();
        GraphNodeEvent node = owner.graph.getNodeEvent(edge.source());
        // Skipped edges are those from an already visited node other than the current one that are
        // not reversed.
        if (node == EdgeQueue.getCurrent(owner)
            || !owner.visited.get(node.index()) || edge.isReversed()) {
          owner.process(edge);
        }
        cursor.next();
      } else {
        break;
      }
    }
    return !cursor.valid();
  }
}
