// Stand-in for CEF: one part of a request body.
package org.cef.network;

public abstract class CefPostDataElement {
  public abstract int getBytesCount();

  public abstract int getBytes(int size, byte[] bytes);
}
