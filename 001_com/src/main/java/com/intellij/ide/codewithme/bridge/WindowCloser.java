package com.intellij.ide.codewithme.bridge;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** Cancels a consent dialog when its window is closed. */
class WindowCloser extends WindowAdapter {
  private final DialogWrapper dialog;

  WindowCloser(DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosing(WindowEvent e) {
    dialog.doCancelAction();
  }
}
