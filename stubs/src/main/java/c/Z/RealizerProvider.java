// Stand-in for the host platform's graph library: a source of realizers for graph elements.
package c.Z;

import java.awt.Rectangle;

public interface RealizerProvider {
  NodeRealizer getNodeRealizer(Object node);
  EdgeRealizer getEdgeRealizer(Object edge);
  LabelRealizer[] getLabelRealizers(Object key);
  PortRealizer[] getPortRealizers(Object key);
  Rectangle computeBounds();
}
