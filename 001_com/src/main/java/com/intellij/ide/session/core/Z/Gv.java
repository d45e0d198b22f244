package com.intellij.ide.session.core.Z;

/** Query of a checker for a client id. */
public class Gv {
  private final String id;

  public Gv(long key, String id) {
    this.id = id;
  }
}
