// Stand-in for the host platform: a contributor that runs its providers whose pattern matches the position.
package com.intellij.codeInsight.completion;

import com.intellij.patterns.ElementPattern;
import com.intellij.psi.PsiElement;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.List;

public abstract class CompletionContributor {
  private final List<Registration> registrations = new ArrayList<>();

  public final void extend(CompletionType type, ElementPattern<? extends PsiElement> place,
                           CompletionProvider<CompletionParameters> provider) {
    registrations.add(new Registration(type, place, provider));
  }

  /**
   * Runs matches in registration order; the platform runs typed providers before untyped ones and
   * stops when the result is stopped.
   */
  public void fillCompletionVariants(CompletionParameters parameters, CompletionResultSet result) {
    for (Registration registration : registrations) {
      ProcessingContext context = new ProcessingContext();
      if ((registration.type == null || registration.type == parameters.getCompletionType())
          && registration.place.accepts(parameters.getPosition(), context)) {
        registration.provider.addCompletionVariants(parameters, context, result);
      }
    }
  }

  private record Registration(CompletionType type, ElementPattern<? extends PsiElement> place,
                              CompletionProvider<CompletionParameters> provider) {
  }
}
