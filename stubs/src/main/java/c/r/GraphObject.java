// Stand-in for the host platform's graph library: an element of a graph that realizes itself with a host.
package c.r;

public interface GraphObject {
  void realize(Object host);
}
