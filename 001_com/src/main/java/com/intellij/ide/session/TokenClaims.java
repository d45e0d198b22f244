package com.intellij.ide.session;

import java.util.Map;

/** The claims read from the middle part of a session token. */
final class TokenClaims {
  final Map<String, Object> values;

  TokenClaims(Map<String, Object> values) {
    this.values = values;
  }
}
