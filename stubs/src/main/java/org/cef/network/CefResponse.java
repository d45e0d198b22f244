// Stand-in for CEF: a network response.
package org.cef.network;

/**
 * JCEF's class also offers a static create().
 */
public abstract class CefResponse {
  public abstract int getStatus();

  public abstract void setStatus(int status);

  public abstract String getMimeType();

  public abstract void setMimeType(String mimeType);

  public abstract void setHeaderByName(String name, String value, boolean overwrite);
}
