package com.intellij.ide.licensing;

/** The state of a held licence; its members are reached reflectively. */
public interface LicenseState {
}
