package com.intellij.ide.session.dialogs.model;

import javax.swing.JComponent;

public interface AccessPanel {
  JComponent getComponent();
}
