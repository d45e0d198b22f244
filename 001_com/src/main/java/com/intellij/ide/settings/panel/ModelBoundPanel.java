package com.intellij.ide.settings.panel;

import com.intellij.ide.dialogs.PanelContext;
import com.intellij.ui.components.JBPanel;

/** Base of the panels bound to a model, shown in a panel context. */
abstract class ModelBoundPanel<M> extends JBPanel {
  protected final PanelContext context;
  protected final M model;

  ModelBoundPanel(long key, PanelContext context, M model) {
    this.context = context;
    this.model = model;
  }

  abstract void reset(short keyHigh, int keyMiddle, int keyLow);
}
