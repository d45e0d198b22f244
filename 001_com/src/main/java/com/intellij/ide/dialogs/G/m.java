package com.intellij.ide.dialogs.G;

import com.intellij.ide.settings.panel.ActionPanel;
import com.intellij.ui.components.JBPanel;

/** The action row of a session dialog; its members are reached reflectively. */
public class m extends JBPanel implements ActionPanel {
}
