package com.intellij.ide.session;

/** Store a report's payload is written to; its members are reached reflectively. */
public interface Payload {
}
