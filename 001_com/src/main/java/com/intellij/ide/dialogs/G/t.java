package com.intellij.ide.dialogs.G;

import com.intellij.ui.components.JBPanel;

/** Base of the session panels: the model a panel shows; {@link #w} lays the panel out. Also holds the flow flag its users read (null is the normal path). */
abstract class t<M> extends JBPanel {
  private static int[] c;
  final M model;

  t(long key, M model) {
    this.model = model;
  }

  abstract void w(short keyHigh, int keyMiddle, int keyLow);

  static int[] G() {
    return c;
  }
}
