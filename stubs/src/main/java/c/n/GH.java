// Stand-in for the host platform's graph library: the bounds realizer configuration type.
package c.n;

public interface GH {
  void apply(Object realizer);
}
