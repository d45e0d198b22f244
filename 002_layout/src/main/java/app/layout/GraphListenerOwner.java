package app.layout;

/**
 * Owner of a {@link GraphEventListener}.
 */
class GraphListenerOwner {
}
