// Stand-in for the host platform: the place a completion weigher weighs elements for.
package com.intellij.codeInsight.completion;

public class CompletionLocation {
  private final CompletionParameters completionParameters;

  public CompletionLocation(CompletionParameters completionParameters) {
    this.completionParameters = completionParameters;
  }

  public CompletionParameters getCompletionParameters() {
    return completionParameters;
  }
}
