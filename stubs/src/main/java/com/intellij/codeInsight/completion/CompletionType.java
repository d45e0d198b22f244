// Stand-in for the host platform: the kind of code completion.
package com.intellij.codeInsight.completion;

public enum CompletionType {
  BASIC, SMART
}
