package com.intellij.ide.settings.panel;

import com.intellij.ide.about.EventSource;
import com.intellij.ui.components.JBPanel;

/** Base of the notice panels: the source whose values they show; subclasses lay themselves out. */
abstract class AbstractNoticePanel<T extends EventSource> extends JBPanel {
  protected final EventSource source;

  AbstractNoticePanel(long key, EventSource source) {
    this.source = source;
  }

  abstract void buildLayout(short keyHigh, int keyMiddle, int keyLow);
}
