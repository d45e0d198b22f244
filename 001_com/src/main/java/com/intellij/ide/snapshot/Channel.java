package com.intellij.ide.snapshot;

/** Channel a licence task's default connector talks over; its members are reached reflectively. */
public class Channel {
  public Channel(long key, String name) {
  }
}
