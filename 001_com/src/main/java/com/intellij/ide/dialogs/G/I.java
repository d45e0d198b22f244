package com.intellij.ide.dialogs.G;

import com.intellij.ide.about.y;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/** The banner a session panel shows for its role. */
class I extends JPanel {
  final A owner;
  final y role;

  I(A owner, long key, y role) {
    super(new BorderLayout());
    this.owner = owner;
    this.role = role;
  }
}
