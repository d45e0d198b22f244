// Stand-in for the host platform's graph library: a Node realizer.
package c.Z;

public interface NodeRealizer {
}
