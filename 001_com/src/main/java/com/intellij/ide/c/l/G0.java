package com.intellij.ide.c.l;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

// A modal message with one button per option; the exit code is the index of the option chosen.
class G0 extends DialogWrapper {
  private final String message;
  private final String[] options;
  private final Icon icon;

  G0(Frame parent, String message, String title, long key, String[] options, int defaultOption, Icon icon) {
    super(true);
    this.message = message;
    this.options = options;
    this.icon = icon;
    setTitle(title);
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    return new JLabel(message, icon, JLabel.LEADING);
  }

  @Override
  protected Action[] createActions() {
    Action[] actions = new Action[options.length];
    for (int i = 0; i < options.length; i++) {
      int exitCode = i;
      actions[i] = new AbstractAction(options[i]) {
        @Override
        public void actionPerformed(ActionEvent e) {
          close(exitCode);
        }
      };
    }
    return actions;
  }
}
