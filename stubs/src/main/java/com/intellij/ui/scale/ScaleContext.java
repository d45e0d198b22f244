// Stand-in for the host platform: the scale a component paints at (the UI scale setting).
package com.intellij.ui.scale;

public final class ScaleContext {
  private final float scale;

  private ScaleContext(float scale) {
    this.scale = scale;
  }

  public static ScaleContext create() {
    return new ScaleContext(JBUIScale.scale(1f));
  }

  public float getScale() {
    return scale;
  }
}
