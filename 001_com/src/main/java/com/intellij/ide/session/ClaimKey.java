package com.intellij.ide.session;

/** Names one claim of a session token and the type its value has. */
final class ClaimKey<T> {
  final String name;
  final Class<T> type;

  private ClaimKey(String name, Class<T> type) {
    this.name = name;
    this.type = type;
  }

  static <T> ClaimKey<T> of(String name, Class<T> type) {
    return new ClaimKey<>(name, type);
  }
}
