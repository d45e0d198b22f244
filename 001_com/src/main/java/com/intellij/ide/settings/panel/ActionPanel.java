package com.intellij.ide.settings.panel;

public interface ActionPanel {
}
