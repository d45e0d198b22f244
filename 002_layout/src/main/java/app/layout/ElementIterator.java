package app.layout;

/**
 * Steps through elements; {@link #hasMore()} returns <code>true</code> once all are done.
 */
interface ElementIterator {
  boolean hasMore();
}
