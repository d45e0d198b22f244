// Stand-in for the host platform: an element of the program structure tree.
package com.intellij.psi;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;

public interface PsiElement {
  String getText();

  TextRange getTextRange();

  ASTNode getNode();

  PsiElement getParent();

  PsiElement getFirstChild();

  PsiElement[] getChildren();

  Language getLanguage();

  PsiFile getContainingFile();
}
