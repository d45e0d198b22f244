// Stand-in for the host platform: marks an extension that may run while indexes are being built.
package com.intellij.openapi.project;

public interface DumbAware {
}
