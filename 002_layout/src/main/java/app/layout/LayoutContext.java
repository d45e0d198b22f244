package app.layout;

/**
 * The context a {@link LayoutStep} is applied to.
 */
public interface LayoutContext {
}
