package com.intellij.ide.session;

/** What a sign-in flow produced: its result and the value it carries. */
public class ProjectHandle<T> {
  final ConsentResult result;
  final T value;

  ProjectHandle(ConsentResult result, T value, long key) {
    this.result = result;
    this.value = value;
  }
}
