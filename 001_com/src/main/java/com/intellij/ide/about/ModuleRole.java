package com.intellij.ide.about;

import java.util.concurrent.CompletionStage;

/** A panel model of session settings. */
public interface ModuleRole {
  CompletionStage<Void> reloadAsync();

  void setSetting(String setting, long key, boolean value);

  boolean getBooleanSetting(String setting, long key);

  boolean isSubscribed(long key);
}
