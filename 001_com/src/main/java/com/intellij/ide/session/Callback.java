package com.intellij.ide.session;

import com.intellij.client.data.ClientContext;

import org.jetbrains.annotations.Nullable;

public interface Callback {
  @Nullable ClientContext get(short key, int key2, int key3);
}
