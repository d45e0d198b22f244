// Stand-in for CEF: the router of JavaScript queries to handlers.
package org.cef.browser;

import org.cef.handler.CefMessageRouterHandler;

public abstract class CefMessageRouter {
  public static class CefMessageRouterConfig {
    public String jsQueryFunction;
    public String jsCancelFunction;

    public CefMessageRouterConfig() {
      this("cefQuery", "cefQueryCancel");
    }

    public CefMessageRouterConfig(String queryFunction, String cancelFunction) {
      jsQueryFunction = queryFunction;
      jsCancelFunction = cancelFunction;
    }
  }

  private final CefMessageRouterConfig routerConfig;

  protected CefMessageRouter(CefMessageRouterConfig config) {
    routerConfig = config;
  }

  public final CefMessageRouterConfig getMessageRouterConfig() {
    return routerConfig;
  }

  public abstract void dispose();

  public abstract boolean addHandler(CefMessageRouterHandler handler, boolean first);

  public abstract boolean removeHandler(CefMessageRouterHandler handler);

  public abstract void cancelPending(CefBrowser browser, CefMessageRouterHandler handler);
}
