package com.intellij.ide.session;

import com.intellij.ide.snapshot.Context;
import com.intellij.ide.snapshot.ReportWriter;

/** A licence record obtained from the licence server; its members are reached reflectively. */
public class DescriptorRecord {
  public DescriptorRecord(FeedbackReporter task, Context context, long key, ReportWriter writer) {
  }

  public DescriptorRecord(String name, long number, String code, String title, long key, int amount, String info, String comment,
                          String extra) {
  }
}
