// Stand-in for the host platform: a lookup element with a priority.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;
import com.intellij.openapi.util.Key;

import java.util.Set;

public final class PrioritizedLookupElement<T extends LookupElement> extends LookupElement {
  private final T delegate;
  private final double priority;

  private PrioritizedLookupElement(T delegate, double priority) {
    this.delegate = delegate;
    this.priority = priority;
  }

  public static LookupElement withPriority(LookupElement element, double priority) {
    return new PrioritizedLookupElement<>(element, priority);
  }

  /** The priority of a prioritized element, 0 for others. */
  public static double getPriority(LookupElement element) {
    // Checks only the element itself; the platform also finds a prioritized wrapper beneath other
    // decorators.
    return element instanceof PrioritizedLookupElement ? ((PrioritizedLookupElement<?>)element).priority : 0;
  }

  public T getDelegate() {
    return delegate;
  }

  @Override
  public String getLookupString() {
    return delegate.getLookupString();
  }

  @Override
  public Set<String> getAllLookupStrings() {
    return delegate.getAllLookupStrings();
  }

  @Override
  public <V> V getUserData(Key<V> key) {
    return delegate.getUserData(key);
  }

  @Override
  public <V> void putUserData(Key<V> key, V value) {
    delegate.putUserData(key, value);
  }
}
