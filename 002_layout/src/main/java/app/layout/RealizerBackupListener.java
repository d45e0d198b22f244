package app.layout;

import c.r.EdgeCursor;
import c.r.NodeCursor;

/**
 * A listener interface for receiving realizer backup events. It is set on a
 * graph and notified when realizers are backuped.
 */
public interface RealizerBackupListener {

  /**
   * Invoked when many realizers of the given cursor are being backuped.
   * @param g the graph the realizers belong to
   * @param cursor the edges whose realizers must be backuped
   */
  void backupRealizers(Graph g, EdgeCursor cursor);

  /**
   * Invoked when many realizers of the given cursor are being backuped.
   * @param g the graph the realizers belong to
   * @param cursor the nodes whose realizers must be backuped
   */
  void backupRealizers(Graph g, NodeCursor cursor);

}
