// Stand-in for the host platform's graph library: the router layout component type.
package c.n;

public interface GV {
  void attach(Object context);
}
