// Stand-in for the host platform: the user's preferences, kept in the Java user preferences.
package com.intellij.ide;

import java.util.prefs.Preferences;

public final class Prefs {
  private Prefs() {
  }

  private static Preferences node() {
    return Preferences.userRoot().node("jetbrains");
  }

  public static String get(String key, String defaultValue) {
    return node().get(key, defaultValue);
  }

  public static void put(String key, String value) {
    node().put(key, value);
  }

  public static void remove(String key) {
    node().remove(key);
  }
}
