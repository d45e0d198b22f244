// Stand-in for the host platform's graph library: a typed change event on a graph object.
package c.r;

public class GraphEvent {
  private final int type;
  private final GraphObject object;
  private final Object data;

  public GraphEvent(int type, GraphObject object, Object data) {
    this.type = type;
    this.object = object;
    this.data = data;
  }

  public int getType() {
    return type;
  }

  public GraphObject getObject() {
    return object;
  }

  public Object getData() {
    return data;
  }
}
