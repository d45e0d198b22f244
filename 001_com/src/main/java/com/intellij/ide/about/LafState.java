package com.intellij.ide.about;

public interface LafState {
}
