/*
 * Graph that hands out cursors over its nodes and edges. For each node, edge or key it gives the
 * event, realizer, label and port realizers, and view. A backup listener can be set, and update is
 * what GraphEventListener calls on event type 4.
 */
package app.layout;

import c.Z.EdgeRealizer;
import c.Z.LabelRealizer;
import c.Z.NodeRealizer;
import c.Z.PortRealizer;
import c.r.EdgeCursor;
import c.r.GraphNodeEvent;
import c.r.GraphObject;
import c.r.NodeCursor;

/**
 * A graph with realizers and views for its nodes and edges.
 */
public interface Graph extends GraphObject {
  void update();

  void setBackupListener(RealizerBackupListener listener);

  NodeCursor getNodeCursor();

  EdgeCursor getEdgeCursor();

  GraphNodeEvent getNodeEvent(Object node);

  NodeRealizer getNodeRealizer(Object node);

  EdgeRealizer getEdgeRealizer(Object edge);

  LabelRealizer[] getLabelRealizers(Object key);

  PortRealizer[] getPortRealizers(Object key);

  NodeView getNodeView(Object node);

  EdgeView getEdgeView(Object edge);
}
