package app.layout;

import c.r.GraphObject;

/**
 * Adapter that lets each visited object realize itself with a {@link RealizerHost}.
 */
class VisitorAdapter implements VisitorHandler {
  private final RealizerHost host;

  VisitorAdapter(RealizerHost host) {
    this.host = host;
  }

  public void visit(GraphObject object) {
    object.realize(host);
    // For a Graph the host also becomes its backup listener. The cast fails if the host is not a
    // RealizerBackupListener.
    if (object instanceof Graph) {
      ((Graph)object).setBackupListener((RealizerBackupListener)host);
    }
  }
}
