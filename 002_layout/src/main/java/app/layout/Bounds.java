package app.layout;

/**
 * Bounds that can be marked as out of date.
 */
interface Bounds {
  void invalidate();
}
