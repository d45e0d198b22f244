// Stand-in for the host platform: a file of the virtual file system.
package com.intellij.openapi.vfs;

import com.intellij.openapi.fileTypes.FileType;
import com.intellij.openapi.util.UserDataHolderBase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class VirtualFile extends UserDataHolderBase {
  public abstract String getName();

  public String getPath() {
    return getName();
  }

  public FileType getFileType() {
    return this instanceof VirtualFileWithAssignedFileType assigned ? assigned.getAssignedFileType() : null;
  }

  public VirtualFileSystem getFileSystem() { throw new UnsupportedOperationException(); }

  public String getUrl() {
    return VirtualFileManager.constructUrl(getFileSystem().getProtocol(), getPath());
  }

  public String getPresentableUrl() {
    return getPath().replace('/', File.separatorChar);
  }

  public byte[] contentsToByteArray() throws IOException {
    try (InputStream stream = getInputStream()) {
      return stream.readAllBytes();
    }
  }

  public long getLength() { throw new UnsupportedOperationException(); }

  public boolean isWritable() { throw new UnsupportedOperationException(); }

  public boolean isDirectory() { throw new UnsupportedOperationException(); }

  public boolean isValid() { throw new UnsupportedOperationException(); }

  public VirtualFile getParent() { throw new UnsupportedOperationException(); }

  public VirtualFile[] getChildren() { throw new UnsupportedOperationException(); }

  public long getModificationStamp() { throw new UnsupportedOperationException(); }

  public long getTimeStamp() { throw new UnsupportedOperationException(); }

  public void refresh(boolean asynchronous, boolean recursive, Runnable postRunnable) { throw new UnsupportedOperationException(); }

  public void rename(Object requestor, String newName) throws IOException { throw new UnsupportedOperationException(); }

  public InputStream getInputStream() throws IOException { throw new UnsupportedOperationException(); }

  public OutputStream getOutputStream(Object requestor, long newModificationStamp, long newTimeStamp) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp) throws IOException {
    setBinaryContent(content, newModificationStamp, newTimeStamp, this);
  }

  public void setBinaryContent(byte[] content, long newModificationStamp, long newTimeStamp, Object requestor) throws IOException {
    try (OutputStream stream = getOutputStream(requestor, newModificationStamp, newTimeStamp)) {
      stream.write(content);
    }
  }
}
