package app.layout;

/**
 * The default bend handler component.
 */
final class DefaultBendHandler implements c.n.nC {
}
