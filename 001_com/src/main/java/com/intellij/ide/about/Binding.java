package com.intellij.ide.about;

/** Key of a value in an {@link EventSource}; also holds the flow flags its users read (zero is the normal path). */
public class Binding<T> {
  private static volatile int flowFlag;
  private static volatile int checkFlag;

  public static int flowFlag() { return flowFlag; }

  public static int checkFlag() { return checkFlag; }
}
