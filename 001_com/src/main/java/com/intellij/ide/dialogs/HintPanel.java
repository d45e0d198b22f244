package com.intellij.ide.dialogs;

import com.intellij.ide.about.ClientContext;
import com.intellij.ide.codewithme.bridge.ConsentHandler;

import java.awt.BorderLayout;

import javax.swing.JPanel;

// The hint row under a dialog's content, for a dialog model or a consent handler.
public class HintPanel extends JPanel {
  private final Object source;

  public HintPanel(long key, ClientContext context) {
    super(new BorderLayout());
    this.source = context;
  }

  public HintPanel(short key, int key2, int key3, ConsentHandler handler) {
    super(new BorderLayout());
    this.source = handler;
  }
}
