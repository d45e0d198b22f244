// Stand-in for the host platform: an open project.
package com.intellij.openapi.project;

public interface Project {
}
