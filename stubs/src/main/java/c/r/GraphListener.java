// Stand-in for the host platform's graph library: a listener for graph events.
package c.r;

public interface GraphListener {
  void onGraphEvent(GraphEvent e);
}
