package com.jetbrains.crypt;

/** A value with the message shown for it; its members are reached reflectively. */
public class Session<T> {
  public Session(T value, String message) {
  }
}
