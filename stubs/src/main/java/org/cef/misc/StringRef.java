// Stand-in for CEF: a mutable string passed by reference.
package org.cef.misc;

public class StringRef {
  private String value;

  public StringRef() {}

  public StringRef(String value) {
    this.value = value;
  }

  public void set(String value) {
    this.value = value;
  }

  public String get() {
    return value;
  }
}
