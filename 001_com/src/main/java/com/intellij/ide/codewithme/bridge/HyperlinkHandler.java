package com.intellij.ide.codewithme.bridge;

import com.intellij.ide.BrowserUtil;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/** Opens the links of the text of a {@link ConsentPanel} in the browser. */
class HyperlinkHandler implements HyperlinkListener {
  final ConsentPanel panel;
  final JEditorPane text;

  HyperlinkHandler(ConsentPanel panel, JEditorPane text) {
    this.panel = panel;
    this.text = text;
  }

  @Override
  public void hyperlinkUpdate(HyperlinkEvent e) {
    if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) BrowserUtil.browse(e.getDescription());
  }
}
