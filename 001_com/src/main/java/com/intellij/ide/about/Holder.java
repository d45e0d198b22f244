package com.intellij.ide.about;

/** A value stored for a {@link Binding}. */
public final class Holder<T> {
  final T value;

  public Holder(T value) {
    this.value = value;
  }

  public T get() {
    return value;
  }
}
