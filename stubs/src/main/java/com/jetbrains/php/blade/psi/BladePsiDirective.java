// Stand-in for the host platform: a Blade directive element; its first child is the directive token.
package com.jetbrains.php.blade.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;

public class BladePsiDirective extends PsiElementBase {
  public BladePsiDirective(PsiElement... children) {
    super(children);
  }
}
