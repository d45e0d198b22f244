// Stand-in for the host platform: the licensing client context.
package com.intellij.licensing.model;

public interface ClientContext {
}
