package com.intellij.ide.dialogs;

import java.awt.LayoutManager;

import javax.swing.JPanel;

// The cell panel of PluginListCellRenderer.
final class RendererPanel extends JPanel {
  private final PluginListCellRenderer renderer;

  RendererPanel(PluginListCellRenderer renderer, LayoutManager layout) {
    super(layout);
    this.renderer = renderer;
  }
}
