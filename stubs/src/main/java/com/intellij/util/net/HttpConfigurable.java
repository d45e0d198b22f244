// Stand-in for the host platform: the HTTP proxy settings, edited as the http.proxyHost system property.
package com.intellij.util.net;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

public final class HttpConfigurable {
  public static boolean editConfigurable(JComponent parent) {
    String host = JOptionPane.showInputDialog(parent, "http.proxyHost", System.getProperty("http.proxyHost", ""));
    if (host == null) {
      return false;
    }
    System.setProperty("http.proxyHost", host);
    return true;
  }
}
