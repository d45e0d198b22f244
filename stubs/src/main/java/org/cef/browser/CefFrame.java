// Stand-in for CEF: a frame of a browser.
package org.cef.browser;

public interface CefFrame {
  String getIdentifier();

  String getName();

  String getURL();
}
