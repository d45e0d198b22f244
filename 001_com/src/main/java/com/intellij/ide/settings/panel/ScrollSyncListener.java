package com.intellij.ide.settings.panel;

import com.intellij.util.ui.JBEmptyBorder;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/** Shows the separators around a scroll pane, and moves the top border onto the pane, while its vertical scroll bar is visible. */
class ScrollSyncListener extends ComponentAdapter {
  private final OptionsPanel panel;
  private final JSeparator top;
  private final JSeparator bottom;
  private final JScrollPane pane;
  private final JBEmptyBorder topBorder;
  private final JComponent component;

  ScrollSyncListener(OptionsPanel panel, JSeparator top, JSeparator bottom, JScrollPane pane, JBEmptyBorder topBorder,
                     JComponent component) {
    this.panel = panel;
    this.top = top;
    this.bottom = bottom;
    this.pane = pane;
    this.topBorder = topBorder;
    this.component = component;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    sync(true);
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    sync(false);
  }

  private void sync(boolean scrolling) {
    top.setVisible(scrolling);
    bottom.setVisible(scrolling);
    pane.setViewportBorder(scrolling ? topBorder : null);
    component.setBorder(scrolling ? null : topBorder);
    panel.revalidate();
    panel.repaint();
  }
}
