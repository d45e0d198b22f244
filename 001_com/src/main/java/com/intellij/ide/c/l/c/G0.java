package com.intellij.ide.c.l.c;

/** Failure to find the card item a connection needs. */
class G0 extends Exception {
  G0(String message, long key) {
    super(message);
  }
}
