// Stand-in for the host platform's graph library: a layout component type.
package c.n;

public interface _1 {
}
