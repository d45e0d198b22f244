// Stand-in for the host platform: an open project.
package com.intellij.openapi.project;

import com.intellij.openapi.components.ComponentManager;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.UserDataHolder;

public interface Project extends ComponentManager, UserDataHolder {
  /** The project directory, or null for a project without one. */
  default String getBasePath() { return null; }

  /** An open project stays undisposed unless its implementation says otherwise. */
  default boolean isDisposed() { return false; }

  @Override
  default <T> T getUserData(Key<T> key) { throw new UnsupportedOperationException("no user data"); }

  @Override
  default <T> void putUserData(Key<T> key, T value) { throw new UnsupportedOperationException("no user data"); }
}
