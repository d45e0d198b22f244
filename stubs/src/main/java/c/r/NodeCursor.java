// Stand-in for the host platform's graph library: a cursor over nodes.
package c.r;

public interface NodeCursor {
  boolean valid();
  void next();
  Object node();
}
