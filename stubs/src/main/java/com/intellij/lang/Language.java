// Stand-in for the host platform: a language of PSI elements.
package com.intellij.lang;

public abstract class Language {
  private final String id;

  protected Language(String id) {
    this.id = id;
  }

  public String getID() {
    return id;
  }

  @Override
  public String toString() {
    return "Language: " + id;
  }
}
