// Stand-in for CEF: the body of a request.
package org.cef.network;

import java.util.Vector;

public abstract class CefPostData {
  public abstract void getElements(Vector<CefPostDataElement> elements);
}
