// Stand-in for CEF: a network request.
package org.cef.network;

import java.util.Map;

public abstract class CefRequest {
  public abstract String getURL();

  public abstract String getMethod();

  public abstract void getHeaderMap(Map<String, String> headerMap);

  public abstract CefPostData getPostData();
}
