// Stand-in for the host platform: a settings page placed under a parent page by id, which can take child pages.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.options.Configurable;

public interface HierarchicalConfigurable extends Configurable {
  String getParentId();

  HierarchicalConfigurable addChild(Configurable configurable);
}
