package com.intellij.ide.session;

/** A licence record obtained from the licence server; its members are reached reflectively. */
public class DescriptorRecord {
}
