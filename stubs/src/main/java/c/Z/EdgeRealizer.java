// Stand-in for the host platform's graph library: a Edge realizer.
package c.Z;

public interface EdgeRealizer {
}
