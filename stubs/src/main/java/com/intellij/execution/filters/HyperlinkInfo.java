// Stand-in for the host platform: a navigable link found in console text.
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;

public interface HyperlinkInfo {
  void navigate(Project project);

  @Deprecated
  default boolean includeInOccurenceNavigation() {
    return true;
  }
}
