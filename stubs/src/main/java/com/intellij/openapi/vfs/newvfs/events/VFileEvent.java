// Stand-in for the host platform: a change of a virtual file, with the object that asked for it.
package com.intellij.openapi.vfs.newvfs.events;

public abstract class VFileEvent {
  private final Object requestor;

  protected VFileEvent(Object requestor) {
    this.requestor = requestor;
  }

  public Object getRequestor() {
    return requestor;
  }
}
