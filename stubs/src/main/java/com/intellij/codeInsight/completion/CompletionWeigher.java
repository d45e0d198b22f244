// Stand-in for the host platform: gives lookup elements a weight for ordering.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public abstract class CompletionWeigher {
  public abstract Comparable weigh(LookupElement element, CompletionLocation location);
}
