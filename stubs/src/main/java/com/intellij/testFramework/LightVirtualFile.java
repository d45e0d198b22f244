// Stand-in for the host platform: an in-memory virtual file.
package com.intellij.testFramework;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.vfs.VirtualFile;

public class LightVirtualFile extends VirtualFile {
  private final String name;
  private final FileType fileType;
  private final CharSequence content;

  public LightVirtualFile(String name, FileType fileType, CharSequence content) {
    this.name = name;
    this.fileType = fileType;
    this.content = content;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public FileType getFileType() {
    return fileType;
  }

  public CharSequence getContent() {
    return content;
  }
}
