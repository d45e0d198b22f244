// Stand-in for CEF: a browser.
package org.cef.browser;

public interface CefBrowser {
  int getIdentifier();
}
