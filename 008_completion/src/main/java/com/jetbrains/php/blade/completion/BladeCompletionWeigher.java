/*
 * Gives lookup elements a completion weight: in files whose base language is Blade, elements
 * carrying the directive marker weigh -1 and all others 0, so directive items sort apart from the
 * rest.
 */
package com.jetbrains.php.blade.completion;

import com.intellij.codeInsight.completion.CompletionLocation;
import com.intellij.codeInsight.completion.CompletionParameters;
import com.intellij.codeInsight.completion.CompletionWeigher;
import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.blade.BladeLanguage;

import org.jetbrains.annotations.NotNull;

/**
 * Weighs Blade directive lookup elements differently from other elements in Blade files.
 */
public final class BladeCompletionWeigher extends CompletionWeigher {
  @Override
  public Comparable weigh(@NotNull LookupElement element, @NotNull CompletionLocation location) {
    CompletionParameters completionParameters = location.getCompletionParameters();
    PsiFile originalFile = completionParameters.getOriginalFile();

    // The view provider's base language is checked rather than the language at the caret, so PHP
    // fragments inside a Blade file are weighed too; in any other file every element weighs 0.
    if (!(originalFile.getViewProvider().getBaseLanguage() == BladeLanguage.INSTANCE)) {
      return 0;
    }

    // Only the marker's presence matters, not its value.
    return element.getUserData(BladeDirectiveLookupElement.DIRECTIVE_LOOKUP_USER_DATA_MARKER_KEY) == null ? 0 : -1;
  }
}
