// Stand-in for the host platform: a file of the program structure tree.
package com.intellij.psi;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public interface PsiFile extends PsiElement {
  Project getProject();

  FileViewProvider getViewProvider();

  VirtualFile getVirtualFile();
}
