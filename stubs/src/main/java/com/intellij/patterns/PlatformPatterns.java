// Stand-in for the host platform: factory of element patterns.
package com.intellij.patterns;

import com.intellij.psi.PsiElement;

public class PlatformPatterns {
  public static PsiElementPattern.Capture<PsiElement> psiElement() {
    return new PsiElementPattern.Capture<>();
  }

  public static VirtualFilePattern virtualFile() {
    return new VirtualFilePattern();
  }
}
