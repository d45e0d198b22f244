package com.jetbrains.php.blade.completion;

import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionProvider;
import com.intellij.codeInsight.completion.CompletionResultSet;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiElement;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.ProcessingContext;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.php.blade.injection.BladeInjectionInfo;
import com.jetbrains.php.blade.injection.BladeInjectionMappingService;
import com.jetbrains.php.blade.parser.BladeDirectiveStructureData;
import com.jetbrains.php.blade.psi.BladeFileImpl;
import com.jetbrains.php.blade.psi.BladePsiDirective;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

/**
 * Completion of variables that Blade directives introduce into PHP code, for example $loop inside @foreach: each
 * directive still open at the caret offers the variables of its injection info.
 */
class BladeIntroducedVariablesCompletionProvider extends CompletionProvider<CompletionParameters> {
  @Override
  protected void addCompletions(@NotNull CompletionParameters parameters,
                                @NotNull ProcessingContext context,
                                @NotNull CompletionResultSet result) {
    BladeFileImpl bladeFile = (BladeFileImpl)ContainerUtil
      .findInstance(parameters.getOriginalFile().getViewProvider().getAllFiles(), BladeFileImpl.class);
    if (bladeFile == null) {
      return;
    }
    Map<String, BladeInjectionInfo> infos =
      BladeInjectionMappingService.getInstance(parameters.getOriginalFile().getProject()).getDirectiveInfos();
    List<BladePsiDirective> enclosing = new ArrayList<>();
    collectOpenDirectives(bladeFile, parameters.getOffset(), enclosing);
    Set<String> variables = new LinkedHashSet<>();
    for (BladePsiDirective directive : enclosing) {
      BladeInjectionInfo info = infos.get(directive.getFirstChild().getText());
      if (info != null) {
        variables.addAll(info.getIntroducedVariables());
      }
    }
    for (String variable : variables) {
      result.addElement(new LookupElement() {
        @Override
        public String getLookupString() {
          return variable;
        }
      });
    }
  }

  /**
   * Walks the directives that start before the offset and keeps those not closed before it, outermost first.
   */
  private static void collectOpenDirectives(PsiElement element, int offset, List<BladePsiDirective> open) {
    for (PsiElement child : element.getChildren()) {
      if (child.getTextRange().getStartOffset() >= offset) {
        return;
      }
      if (child instanceof BladePsiDirective directive) {
        IElementType type = directive.getFirstChild().getNode().getElementType();
        if (BladeDirectiveStructureData.CLOSING_DIRECTIVES.containsKey(type)) {
          open.add(directive);
        }
        else {
          for (int i = open.size() - 1; i >= 0; i--) {
            IElementType openType = open.get(i).getFirstChild().getNode().getElementType();
            if (BladeDirectiveStructureData.CLOSING_DIRECTIVES.get(openType).contains(type)) {
              open.subList(i, open.size()).clear();
              break;
            }
          }
        }
      }
      collectOpenDirectives(child, offset, open);
    }
  }
}
