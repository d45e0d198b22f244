// Stand-in for the host platform: the notification panel above an editor; here only its status kinds.
package com.intellij.ui;

import javax.swing.JPanel;

public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Success, Warning, Error, Promo }
}
