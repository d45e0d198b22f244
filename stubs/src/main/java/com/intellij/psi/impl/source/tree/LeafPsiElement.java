// Stand-in for the host platform: a leaf PSI element that is its own syntax node.
package com.intellij.psi.impl.source.tree;

import com.intellij.lang.ASTNode;
import com.intellij.lang.Language;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.tree.IElementType;

public class LeafPsiElement extends PsiElementBase implements ASTNode {
  private final IElementType type;
  private final CharSequence text;

  public LeafPsiElement(IElementType type, CharSequence text) {
    this.type = type;
    this.text = text;
  }

  @Override
  public IElementType getElementType() {
    return type;
  }

  @Override
  public String getText() {
    return text.toString();
  }

  @Override
  public ASTNode getNode() {
    return this;
  }

  @Override
  public Language getLanguage() {
    return type.getLanguage();
  }
}
