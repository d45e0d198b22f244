package com.intellij.ide.session;

/** Wrapper of a licence entry's signed text; its members are reached reflectively. */
public class TextWrapper {
  public TextWrapper(String text) {
  }
}
