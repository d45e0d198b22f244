// Stand-in for the host platform: a listener of a popup's showing and closing.
package com.intellij.openapi.ui.popup;

public interface JBPopupListener {
  default void beforeShown(LightweightWindowEvent event) { }

  default void onClosed(LightweightWindowEvent event) { }
}
