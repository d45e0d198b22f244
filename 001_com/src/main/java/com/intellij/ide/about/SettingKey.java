package com.intellij.ide.about;

/** Key of a setting of {@link RemoteApplicationInfo}; also holds the flow flag it reads (zero is the normal path). */
public class SettingKey {
  private static volatile int variant;

  static int variant() { return variant; }
}
