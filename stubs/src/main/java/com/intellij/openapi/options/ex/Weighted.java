// Stand-in for the host platform: an item ordered by its weight.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
