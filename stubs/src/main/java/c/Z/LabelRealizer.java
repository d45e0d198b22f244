// Stand-in for the host platform's graph library: a Label realizer.
package c.Z;

public interface LabelRealizer {
}
