// Stand-in for the host platform's graph library: a cursor over edges.
package c.r;

public interface EdgeCursor {
  boolean valid();
  void next();
  void reset();
  GraphEdgeEvent current();
  Object edge();
}
