package com.intellij.ide.session.json;

import java.io.IOException;

/** Thrown by a visitor's walk to end the reading early. */
final class StopSignal extends IOException {
  StopSignal() {
  }
}
