package com.intellij.ide.session;

import com.intellij.ide.session.core.DescriptorSource;

/** Session of a started licence task over its descriptor source; its members are reached reflectively. */
public class ClientSession3 {
  public ClientSession3(FeedbackReporter task, DescriptorSource source, long key) {
  }
}
