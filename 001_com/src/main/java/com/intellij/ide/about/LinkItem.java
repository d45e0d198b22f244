package com.intellij.ide.about;

import javax.swing.Icon;

/** A link shown by a panel: title, icon and target. */
public final class LinkItem {
  final String title;
  final Icon icon;
  final String link;

  public LinkItem(String title, Icon icon, String link, short keyHigh, int keyMid, int keyLow) {
    this.title = title;
    this.icon = icon;
    this.link = link;
  }
}
