package app.layout;

/**
 * A layer step that is applied to a layout context.
 */
public interface LayoutStep extends Layer {

  /**
   * Applies this step.
   *
   * @param context
   *            the context to apply this step to
   */
  void apply(LayoutContext context);
}
