// Stand-in for the host platform's graph library: a realizer configuration type.
package c.n;

public interface wy {
}
