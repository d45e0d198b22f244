// Stand-in for the host platform: a Blade template file.
package com.jetbrains.php.blade.psi;

import com.intellij.lang.Language;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.impl.PsiElementBase;
import com.jetbrains.php.blade.BladeLanguage;

public class BladeFileImpl extends PsiElementBase implements PsiFile {
  private final FileViewProvider viewProvider;
  private final Project project;

  public BladeFileImpl(FileViewProvider viewProvider, Project project, PsiElement... children) {
    super(children);
    this.viewProvider = viewProvider;
    this.project = project;
  }

  @Override
  public Project getProject() {
    return project;
  }

  @Override
  public FileViewProvider getViewProvider() {
    return viewProvider;
  }

  @Override
  public VirtualFile getVirtualFile() {
    return viewProvider.getVirtualFile();
  }

  @Override
  public Language getLanguage() {
    return BladeLanguage.INSTANCE;
  }
}
