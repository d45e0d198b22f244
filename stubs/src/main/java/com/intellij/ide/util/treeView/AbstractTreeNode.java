// Stand-in for the host platform: a node of a view's tree, holding a value.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

public abstract class AbstractTreeNode<T> {
  private final T myValue;

  protected AbstractTreeNode(Project project, T value) {
    myValue = value;
  }

  public final T getValue() {
    return myValue;
  }
}
