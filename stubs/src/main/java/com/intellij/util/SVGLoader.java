// Stand-in for the host platform: loads an SVG image; no SVG renderer is at hand here, so nothing is drawn and null is returned.
package com.intellij.util;

import java.awt.Image;
import java.io.InputStream;
import java.net.URL;

public final class SVGLoader {
  private SVGLoader() {
  }

  public static Image load(URL url, float scale) {
    return null;
  }

  public static Image load(InputStream stream, float scale) {
    return null;
  }
}
