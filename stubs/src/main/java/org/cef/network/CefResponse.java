// Stand-in for CEF: a network response.
package org.cef.network;

import org.cef.handler.CefLoadHandler;

import java.util.Map;

public abstract class CefResponse {
  public abstract int getStatus();

  public abstract void setStatus(int status);

  public abstract String getMimeType();

  public abstract void setMimeType(String mimeType);

  public abstract void setHeaderByName(String name, String value, boolean overwrite);

  public abstract CefLoadHandler.ErrorCode getError();

  public abstract void setError(CefLoadHandler.ErrorCode error);

  public abstract String getStatusText();

  public abstract void setStatusText(String statusText);

  public abstract void setHeaderMap(Map<String, String> headerMap);
}
