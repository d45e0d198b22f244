package com.intellij.client.data;

import java.util.Date;

import org.jetbrains.annotations.Nullable;

public interface ClientContext {
  boolean isIncompatible(long key);

  boolean isLocalBuild(long key);

  @Nullable Date getReleaseDate(long key);
}
