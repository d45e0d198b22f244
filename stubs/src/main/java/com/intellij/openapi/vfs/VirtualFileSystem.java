// Stand-in for the host platform: a virtual file system, named by the protocol of its URLs.
package com.intellij.openapi.vfs;

public abstract class VirtualFileSystem {
  public abstract String getProtocol();
}
