package app.layout;

/**
 * The default path calculator component.
 */
final class DefaultPathCalculator implements c.n.nt {
}
