package com.intellij.ide.about;

/** A session setting shown with its text. */
public final class SettingItem {
  final String name;
  final String text;

  public SettingItem(String name, String text) {
    this.name = name;
    this.text = text;
  }
}
