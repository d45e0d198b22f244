package com.intellij.ide.dialogs.G;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/** A session panel with an optional title above the content its subclass builds. */
abstract class E<T> extends t<T> {
  private final String title;

  E(long key, T model) {
    this(model, key, null);
  }

  E(T model, long key, String title) {
    super(key, model);
    this.title = title;
  }

  abstract JPanel G_7(short keyHigh, int keyMiddle, int keyLow);

  @Override
  void w(short keyHigh, int keyMiddle, int keyLow) {
    setLayout(new BorderLayout());
    if (title != null) {
      add(new JLabel(title), BorderLayout.NORTH);
    }
    add(G_7(keyHigh, keyMiddle, keyLow), BorderLayout.CENTER);
  }
}
