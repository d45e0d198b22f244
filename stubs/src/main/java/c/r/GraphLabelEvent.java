// Stand-in for the host platform's graph library: label data carried by a graph event.
package c.r;

public interface GraphLabelEvent {
}
