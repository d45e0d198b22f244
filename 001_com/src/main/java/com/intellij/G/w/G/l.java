package com.intellij.G.w.G;

/** The exception the guarded blocks catch and pass on unchanged. */
public class l extends RuntimeException {
  public l() {
  }

  public l(String message) {
    super(message);
  }
}
