package com.intellij.ide.session.core;

/** A page that takes the session's context when it becomes the current one. */
public interface SessionItemHolder {
}
