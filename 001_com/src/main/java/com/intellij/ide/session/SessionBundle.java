package com.intellij.ide.session;

// The session message bundle; a key stands for its text.
public final class SessionBundle {
  public static String message(String key, long $key, Object... params) {
    StringBuilder text = new StringBuilder(key);
    for (Object param : params) {
      text.append(' ').append(param);
    }
    return text.toString();
  }
}
