// Stand-in for the host platform: a PSI element with parent, children and text offsets.
package com.intellij.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.List;

public abstract class PsiElementBase implements PsiElement {
  private final List<PsiElement> children;
  private PsiElement parent;

  protected PsiElementBase(PsiElement... children) {
    this.children = List.of(children);
    for (PsiElement child : children) {
      if (child instanceof PsiElementBase) ((PsiElementBase)child).parent = this;
    }
  }

  @Override
  public String getText() {
    StringBuilder text = new StringBuilder();
    for (PsiElement child : children) text.append(child.getText());
    return text.toString();
  }

  @Override
  public TextRange getTextRange() {
    int start = 0;
    if (parent != null) {
      start = parent.getTextRange().getStartOffset();
      for (PsiElement sibling : parent.getChildren()) {
        if (sibling == this) break;
        start += sibling.getText().length();
      }
    }
    return new TextRange(start, start + getText().length());
  }

  @Override
  public ASTNode getNode() {
    return null;
  }

  @Override
  public PsiElement getParent() {
    return parent;
  }

  @Override
  public PsiElement getFirstChild() {
    return children.isEmpty() ? null : children.get(0);
  }

  @Override
  public PsiElement[] getChildren() {
    return children.toArray(new PsiElement[0]);
  }

  @Override
  public Language getLanguage() {
    return parent == null ? null : parent.getLanguage();
  }

  @Override
  public PsiFile getContainingFile() {
    PsiElement element = this;
    while (element != null && !(element instanceof PsiFile)) element = element.getParent();
    // With no file among the ancestors this gives null, while the platform's base class throws an
    // invalid-access exception.
    return (PsiFile)element;
  }
}
