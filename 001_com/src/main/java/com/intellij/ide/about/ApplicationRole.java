package com.intellij.ide.about;

public interface ApplicationRole {
}
