/*
 * Registers three basic-completion providers: directive completion for non-Blade elements inside a
 * Blade-typed file and for Blade directive tokens, plus a variables provider for PHP-language
 * elements. Implementing DumbAware lets these run while indexes are being built.
 */
package com.jetbrains.php.blade.completion;

import com.intellij.codeInsight.completion.CompletionContributor;
import com.intellij.codeInsight.completion.CompletionType;
import com.intellij.openapi.project.DumbAware;
import com.intellij.patterns.PlatformPatterns;
import com.intellij.patterns.PsiElementPattern;
import com.jetbrains.php.blade.BladeFileType;
import com.jetbrains.php.blade.BladeLanguage;
import com.jetbrains.php.blade.psi.BladeTokenSets;
import com.jetbrains.php.lang.PhpLanguage;

public final class BladeCompletionContributor extends CompletionContributor implements DumbAware {

  public BladeCompletionContributor() {
    // Matches an element of any other language, but only inside a file of the Blade file type.
    extend(CompletionType.BASIC, ((PsiElementPattern.Capture)PlatformPatterns.psiElement()
      .inVirtualFile(PlatformPatterns.virtualFile().ofType(BladeFileType.INSTANCE)))
      .andNot(PlatformPatterns.psiElement().withLanguage(BladeLanguage.INSTANCE)),
      new BladeDirectiveCompletionProvider());

    // Blade elements qualify only when their token type is in DIRECTIVES.
    extend(CompletionType.BASIC, ((PsiElementPattern.Capture)PlatformPatterns.psiElement().withLanguage(BladeLanguage.INSTANCE))
      .withElementType(BladeTokenSets.DIRECTIVES), new BladeDirectiveCompletionProvider());

    // This pattern checks only the language, not the file type.
    extend(CompletionType.BASIC, PlatformPatterns.psiElement().withLanguage(PhpLanguage.INSTANCE),
      new BladeIntroducedVariablesCompletionProvider());
  }
}
