package com.intellij.ide.codewithme.bridge;

import com.intellij.ui.components.JBBox;

/** The box holding the provider buttons of a {@link ConsentPanel}. */
class ProviderBox extends JBBox {
  ProviderBox(int axis) {
    super(axis);
  }
}
