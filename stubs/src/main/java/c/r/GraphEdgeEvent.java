// Stand-in for the host platform's graph library: edge data carried by a graph event.
package c.r;

public interface GraphEdgeEvent {
  Object source();
  boolean isReversed();
}
