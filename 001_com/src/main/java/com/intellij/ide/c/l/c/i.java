package com.intellij.ide.c.l.c;

/** A session panel model; its members are reached reflectively. */
public interface i {
  void z();
}
