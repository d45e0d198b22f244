// Stand-in for the host platform: collects the lookup elements that match the prefix and orders them by weighers.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class CompletionResultSet {
  private final PrefixMatcher prefixMatcher;
  private final List<LookupElement> elements = new ArrayList<>();

  public CompletionResultSet(PrefixMatcher prefixMatcher) {
    this.prefixMatcher = prefixMatcher;
  }

  public PrefixMatcher getPrefixMatcher() {
    return prefixMatcher;
  }

  public void addElement(LookupElement element) {
    if (prefixMatcher.prefixMatches(element)) {
      elements.add(element);
    }
  }

  public List<LookupElement> getElements() {
    return new ArrayList<>(elements);
  }

  /**
   * The collected elements, greater weights first: the given weighers in turn, then the priority.
   * Equal elements keep the order they were added in.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public List<LookupElement> getSortedElements(CompletionLocation location, CompletionWeigher... weighers) {
    Comparator<LookupElement> order = (a, b) -> 0;
    for (CompletionWeigher weigher : weighers) {
      order = order.thenComparing((a, b) -> ((Comparable)weigher.weigh(b, location)).compareTo(weigher.weigh(a, location)));
    }
    order = order.thenComparing((a, b) -> Double.compare(PrioritizedLookupElement.getPriority(b), PrioritizedLookupElement.getPriority(a)));
    List<LookupElement> sorted = getElements();
    sorted.sort(order);
    return sorted;
  }
}
