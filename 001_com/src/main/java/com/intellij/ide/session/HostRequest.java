package com.intellij.ide.session;

import com.intellij.ide.session.core.ClientId2;
import com.intellij.ide.session.core.DescriptorSource;

import java.io.File;

/** Descriptor source of a licence task, reading the task's data file; its members are reached reflectively. */
public class HostRequest implements DescriptorSource {
  public HostRequest(FeedbackReporter task, ClientId2 product, short keyHigh, int attempt, String attemptText, int keyMid,
                     String channel, int keyLow, FeedbackReporter owner, File dataFile) {
  }
}
