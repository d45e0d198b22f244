// Stand-in for the host platform: a file of the virtual file system.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;

public abstract class VirtualFile {
  public abstract String getName();

  public String getPath() {
    return getName();
  }

  public abstract FileType getFileType();
}
