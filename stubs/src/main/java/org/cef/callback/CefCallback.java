// Stand-in for CEF: a callback continuing or cancelling an asynchronous request.
package org.cef.callback;

public interface CefCallback {
  void Continue();

  void cancel();
}
