package com.intellij.ide.session;

/** Key a licence entry's checker is asked about; its members are reached reflectively. */
public class Key2 {
  public Key2(String id) {
  }
}
