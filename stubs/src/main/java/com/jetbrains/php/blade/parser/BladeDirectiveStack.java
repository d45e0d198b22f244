// Stand-in for the host platform: walks a Blade file and reports directives left unopened or unclosed.
package com.jetbrains.php.blade.parser;

import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.blade.psi.BladeFileImpl;
import com.jetbrains.php.blade.psi.BladePsiDirective;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.jetbrains.php.blade.parser.BladeDirectiveStructureData.CLOSING_DIRECTIVES;

public class BladeDirectiveStack {
  private final List<BladePsiDirective> openers = new ArrayList<>();

  public void handleFile(BladeFileImpl file) {
    if (file == null) return;
    openers.clear();
    walk(file);
    for (BladePsiDirective opener : openers) reportMissingClosingProblem(opener);
    openers.clear();
  }

  private void walk(PsiElement element) {
    for (PsiElement child : element.getChildren()) {
      if (child instanceof BladePsiDirective) handleDirective((BladePsiDirective)child);
      walk(child);
    }
  }

  private void handleDirective(BladePsiDirective directive) {
    IElementType type = directive.getFirstChild().getNode().getElementType();
    if (CLOSING_DIRECTIVES.containsKey(type)) {
      openers.add(directive);
      return;
    }
    if (!isCloser(type)) return;
    for (int i = openers.size() - 1; i >= 0; i--) {
      if (CLOSING_DIRECTIVES.get(openers.get(i).getFirstChild().getNode().getElementType()).contains(type)) {
        openers.subList(i, openers.size()).clear();
        return;
      }
    }
    reportMissingOpeningProblem(directive);
  }

  private static boolean isCloser(IElementType type) {
    for (Map.Entry<IElementType, ?> entry : CLOSING_DIRECTIVES.entrySet()) {
      if (CLOSING_DIRECTIVES.get(entry.getKey()).contains(type)) return true;
    }
    return false;
  }

  protected void reportMissingOpeningProblem(BladePsiDirective directive) {
  }

  protected void reportMissingClosingProblem(BladePsiDirective directive) {
  }
}
