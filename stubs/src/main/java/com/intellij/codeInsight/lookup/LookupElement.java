// Stand-in for the host platform: an item of the completion list.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.util.UserDataHolderBase;

import java.util.Collections;
import java.util.Set;

public abstract class LookupElement extends UserDataHolderBase {
  public abstract String getLookupString();

  public Set<String> getAllLookupStrings() {
    return Collections.singleton(getLookupString());
  }

  @Override
  public String toString() {
    return getLookupString();
  }
}
