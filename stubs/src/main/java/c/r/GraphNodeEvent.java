// Stand-in for the host platform's graph library: node data carried by a graph event.
package c.r;

public interface GraphNodeEvent {
  EdgeCursor getEdges();
  int index();
}
