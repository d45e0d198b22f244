// Stand-in for the host platform: the set of PSI files built from one virtual file.
package com.intellij.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.List;

public interface FileViewProvider {
  Language getBaseLanguage();

  List<PsiFile> getAllFiles();

  VirtualFile getVirtualFile();
}
