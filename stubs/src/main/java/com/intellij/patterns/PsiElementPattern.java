// Stand-in for the host platform: a pattern over PSI elements built from conditions.
package com.intellij.patterns;

import com.intellij.lang.Language;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiPredicate;

public abstract class PsiElementPattern<T extends PsiElement, Self extends PsiElementPattern<T, Self>> implements ElementPattern<T> {
  private final List<BiPredicate<PsiElement, ProcessingContext>> conditions = new ArrayList<>();

  @SuppressWarnings("unchecked")
  private Self with(BiPredicate<PsiElement, ProcessingContext> condition) {
    conditions.add(condition);
    return (Self)this;
  }

  public Self inVirtualFile(ElementPattern<?> filePattern) {
    return with((element, context) -> {
      PsiFile file = element.getContainingFile();
      return file != null && filePattern.accepts(file.getVirtualFile(), context);
    });
  }

  public Self withLanguage(Language language) {
    return with((element, context) -> element.getLanguage() == language);
  }

  public Self withElementType(TokenSet types) {
    return with((element, context) -> element.getNode() != null && types.contains(element.getNode().getElementType()));
  }

  public Self andNot(ElementPattern<?> pattern) {
    return with((element, context) -> !pattern.accepts(element, context));
  }

  @Override
  public boolean accepts(Object o) {
    return accepts(o, new ProcessingContext());
  }

  @Override
  public boolean accepts(Object o, ProcessingContext context) {
    if (!(o instanceof PsiElement)) return false;
    for (BiPredicate<PsiElement, ProcessingContext> condition : conditions) {
      if (!condition.test((PsiElement)o, context)) return false;
    }
    return true;
  }

  public static class Capture<T extends PsiElement> extends PsiElementPattern<T, Capture<T>> {
  }
}
