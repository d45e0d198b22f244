// Stand-in for the host platform: a supplier of a value on demand.
package com.intellij.util;

public interface Producer<T> {
  T produce();
}
