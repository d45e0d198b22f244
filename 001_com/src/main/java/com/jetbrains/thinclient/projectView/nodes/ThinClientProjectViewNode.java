package com.jetbrains.thinclient.projectView.nodes;

import com.intellij.ide.util.treeView.AbstractTreeNode;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.jetbrains.codeWithMe.model.RdProjectViewNode;
import com.jetbrains.codeWithMe.model.RdProjectViewPaneModel;

/**
 * A backend node of the project view; its descriptor is read from the model, null once the backend removed it
 */
public class ThinClientProjectViewNode extends AbstractTreeNode<Integer> {
  private final RdProjectViewPaneModel myModel;
  private final VirtualFile myVirtualFile;

  public ThinClientProjectViewNode(Project project, RdProjectViewPaneModel model, int id, VirtualFile virtualFile) {
    super(project, id);
    myModel = model;
    myVirtualFile = virtualFile;
  }

  public Integer getId() {
    return getValue();
  }

  public RdProjectViewNode getDescriptor() {
    return myModel.getNodes().get(getValue());
  }

  public String getName() {
    RdProjectViewNode descriptor = getDescriptor();
    return descriptor == null ? null : descriptor.getName();
  }

  public boolean hasDefaultActionId() {
    RdProjectViewNode descriptor = getDescriptor();
    return descriptor != null && descriptor.getDefaultActionId() != null;
  }

  public VirtualFile getVirtualFile() {
    return myVirtualFile;
  }

  @Override
  public String toString() {
    return String.valueOf(getName());
  }
}
