package com.intellij.ide.session;

/** The outcome of a sign-in request; its members are reached reflectively. */
public class ConsentResult {
  /** The outcome of a request that got no answer in time. */
  static ConsentResult loadEntity() {
    return new ConsentResult();
  }
}
