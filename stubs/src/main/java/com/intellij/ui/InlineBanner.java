// Stand-in for the host platform: a banner with a message, action links and a close button.
package com.intellij.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class InlineBanner extends JPanel {
  private final EditorNotificationPanel.Status status;
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private final JButton close = new JButton("\u00d7");
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new BorderLayout());
    this.status = status;
    add(new JLabel(message), BorderLayout.CENTER);
    add(actions, BorderLayout.SOUTH);
    close.setVisible(false);
    close.addActionListener(e -> {
      setVisible(false);
      if (closeAction != null) closeAction.run();
    });
    add(close, BorderLayout.EAST);
  }

  public InlineBanner addAction(String name, Runnable action) {
    JButton link = new JButton(name);
    link.addActionListener(e -> action.run());
    actions.add(link);
    return this;
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner showCloseButton(boolean visible) {
    close.setVisible(visible);
    return this;
  }
}
