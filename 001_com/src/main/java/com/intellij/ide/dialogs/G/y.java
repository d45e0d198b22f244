package com.intellij.ide.dialogs.G;

import com.intellij.ide.dialogs.PanelContext;

/** A session panel bound to a model and shown in a panel context. */
abstract class y<M> extends t<M> {
  final PanelContext context;

  y(long key, PanelContext context, M model) {
    super(key, model);
    this.context = context;
  }
}
