// Stand-in for the host platform: a prefix matcher that matches names starting with the prefix, case ignored.
package com.intellij.codeInsight.completion;

public class PlainPrefixMatcher extends PrefixMatcher {
  public PlainPrefixMatcher(String prefix) {
    super(prefix);
  }

  @Override
  public boolean prefixMatches(String name) {
    return name.regionMatches(true, 0, myPrefix, 0, myPrefix.length());
  }
}
