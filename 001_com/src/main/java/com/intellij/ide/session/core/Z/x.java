package com.intellij.ide.session.core.Z;

/** Locator the session provider installs in a static field; its members are reached reflectively. */
public class x {
}
