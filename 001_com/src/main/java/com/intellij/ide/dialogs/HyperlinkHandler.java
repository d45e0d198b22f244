package com.intellij.ide.dialogs;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

// Expands or collapses the description when a link of the terms line is clicked.
final class HyperlinkHandler implements HyperlinkListener {
  private final JPanel panel;
  private final AtomicBoolean expanded;
  private final JEditorPane description;

  HyperlinkHandler(JPanel panel, AtomicBoolean expanded, JEditorPane description) {
    this.panel = panel;
    this.expanded = expanded;
    this.description = description;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() != HyperlinkEvent.EventType.ACTIVATED) {
      return;
    }
    expanded.set(!expanded.get());
    description.setVisible(expanded.get());
    panel.revalidate();
  }
}
