package com.intellij.ide.licensing;

/** Holder of the licence a ticket client works for; its members are reached reflectively. */
public interface LicenseHolder {
}
