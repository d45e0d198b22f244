package com.intellij.ide.session.json;

import java.io.IOException;

/** A malformed or unexpected JSON input. */
final class JsonFailure extends IOException {
  JsonFailure(String message) {
    super(message);
  }
}
