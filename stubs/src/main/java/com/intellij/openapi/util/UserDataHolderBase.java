// Stand-in for the host platform: an object that holds user data by key.
package com.intellij.openapi.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UserDataHolderBase implements UserDataHolder {
  private final Map<Key<?>, Object> userData = new ConcurrentHashMap<>();

  @SuppressWarnings("unchecked")
  public <T> T getUserData(Key<T> key) {
    return (T)userData.get(key);
  }

  public <T> void putUserData(Key<T> key, T value) {
    if (value == null) userData.remove(key);
    else userData.put(key, value);
  }
}
