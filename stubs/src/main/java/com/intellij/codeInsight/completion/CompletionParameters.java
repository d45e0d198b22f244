// Stand-in for the host platform: where code completion was invoked.
package com.intellij.codeInsight.completion;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

public class CompletionParameters {
  private final PsiElement position;
  private final PsiFile originalFile;
  private final CompletionType completionType;
  private final int offset;

  /**
   * Public here with four values; the platform's constructor is not public and also takes the
   * editor.
   */
  public CompletionParameters(PsiElement position, PsiFile originalFile, CompletionType completionType, int offset) {
    this.position = position;
    this.originalFile = originalFile;
    this.completionType = completionType;
    this.offset = offset;
  }

  public PsiElement getPosition() {
    return position;
  }

  public PsiFile getOriginalFile() {
    return originalFile;
  }

  public CompletionType getCompletionType() {
    return completionType;
  }

  public int getOffset() {
    return offset;
  }
}
