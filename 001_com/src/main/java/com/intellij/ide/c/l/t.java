package com.intellij.ide.c.l;

import com.intellij.ide.c.l.c.h;

import javax.swing.JLabel;

/** The label that shows a link of a session panel model. */
public class t extends JLabel {
  final h link;

  public t(h link, long key) {
    this.link = link;
  }
}
