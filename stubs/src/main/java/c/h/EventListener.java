// Stand-in for the host platform's graph library: a listener for events.
package c.h;

public interface EventListener {
  void onEvent(Event event);
}
