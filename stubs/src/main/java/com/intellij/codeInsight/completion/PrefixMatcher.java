// Stand-in for the host platform: matches lookup strings against the typed prefix.
package com.intellij.codeInsight.completion;

import com.intellij.codeInsight.lookup.LookupElement;

public abstract class PrefixMatcher {
  protected final String myPrefix;

  protected PrefixMatcher(String prefix) {
    myPrefix = prefix;
  }

  public String getPrefix() {
    return myPrefix;
  }

  public abstract boolean prefixMatches(String name);

  public boolean prefixMatches(LookupElement element) {
    for (String lookupString : element.getAllLookupStrings()) {
      if (prefixMatches(lookupString)) return true;
    }
    return false;
  }
}
