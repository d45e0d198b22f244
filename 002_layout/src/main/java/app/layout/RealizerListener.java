package app.layout;

/**
 * Receives the events a {@link GraphEventDispatcher} builds.
 */
interface RealizerListener {
  void dispatch(GraphOwnerEvent event);
}
