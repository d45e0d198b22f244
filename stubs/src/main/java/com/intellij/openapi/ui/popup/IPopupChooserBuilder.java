// Stand-in for the host platform: a builder of a chooser popup.
package com.intellij.openapi.ui.popup;

public interface IPopupChooserBuilder<T> {
  JBPopup createPopup();
}
