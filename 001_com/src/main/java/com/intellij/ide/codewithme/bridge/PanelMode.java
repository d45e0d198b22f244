package com.intellij.ide.codewithme.bridge;

/** How a {@link ConsentPanel} is shown; its constants are reached reflectively. */
public class PanelMode {
}
