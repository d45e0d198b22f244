// Stand-in for the host platform's graph library: a Port realizer.
package c.Z;

public interface PortRealizer {
}
