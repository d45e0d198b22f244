// Stand-in for the host platform: a split pane.
package com.intellij.ui;

import javax.swing.JSplitPane;

public class JBSplitter extends JSplitPane {
}
