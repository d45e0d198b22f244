package com.intellij.ide.dialogs;

// The dialogs' message bundle; a key stands for its text.
final class EditorsBundle {
  static String message(String key, long $key, Object... params) {
    StringBuilder text = new StringBuilder(key);
    for (Object param : params) {
      text.append(' ').append(param);
    }
    return text.toString();
  }
}
