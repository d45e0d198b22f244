// Stand-in for the host platform: a pattern that accepts or rejects an object.
package com.intellij.patterns;

import com.intellij.util.ProcessingContext;

public interface ElementPattern<T> {
  boolean accepts(Object o);

  boolean accepts(Object o, ProcessingContext context);
}
