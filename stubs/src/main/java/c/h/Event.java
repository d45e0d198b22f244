// Stand-in for the host platform's graph library: a typed event.
package c.h;

public class Event {
  private final int type;

  public Event(int type) {
    this.type = type;
  }

  public int getType() {
    return type;
  }
}
