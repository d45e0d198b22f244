package com.intellij.ide.about;

/** Model of the licence list panel; its members are reached reflectively. */
public interface LicenseModel extends EventSource {
}
