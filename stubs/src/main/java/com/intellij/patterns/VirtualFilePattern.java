// Stand-in for the host platform: a pattern over virtual files.
package com.intellij.patterns;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.ProcessingContext;

public class VirtualFilePattern implements ElementPattern<VirtualFile> {
  private FileType fileType;

  public VirtualFilePattern ofType(FileType type) {
    // A second call replaces the type here, while the platform pattern keeps both conditions.
    fileType = type;
    return this;
  }

  @Override
  public boolean accepts(Object o) {
    return accepts(o, new ProcessingContext());
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    return o instanceof VirtualFile && (fileType == null || ((VirtualFile)o).getFileType() == fileType);
  }
}
