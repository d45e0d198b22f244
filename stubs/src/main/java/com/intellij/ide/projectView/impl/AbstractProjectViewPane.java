// Stand-in for the host platform: a pane of the project view, holding its tree, selection and expanded paths.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected JTree myTree;
  private List<TreePath> myExpandedPaths = Collections.emptyList();

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  /** Marks a pane that selects its elements asynchronously. */
  public interface ProjectViewPaneWithAsyncSelect {
  }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public abstract JComponent createComponent();

  protected abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  protected abstract void enableDnD();

  public boolean supportsManualOrder() { return false; }

  public boolean supportsAbbreviatePackageNames() { return false; }

  public boolean supportsCompactDirectories() { return false; }

  public boolean supportsFlattenModules() { return false; }

  public boolean supportsHideEmptyMiddlePackages() { return false; }

  public boolean supportsShowExcludedFiles() { return false; }

  public boolean supportsShowLibraryContents() { return false; }

  public boolean supportsShowModules() { return false; }

  public boolean supportsFoldersAlwaysOnTop() { return false; }

  public boolean supportsSortByType() { return false; }

  public boolean supportsSortByTime() { return false; }

  public JTree getTree() {
    return myTree;
  }

  /** The stand-in base pane offers no data of its own. */
  public void uiDataSnapshot(DataSink sink) {
  }

  @Override
  public void dispose() {
    myTree = null;
  }

  protected void saveExpandedPaths() {
    if (myTree == null || myTree.getModel().getRoot() == null) return;
    Enumeration<TreePath> expanded = myTree.getExpandedDescendants(new TreePath(myTree.getModel().getRoot()));
    myExpandedPaths = expanded == null ? Collections.emptyList() : Collections.list(expanded);
  }

  protected void restoreExpandedPaths() {
    if (myTree == null) return;
    for (TreePath path : myExpandedPaths) {
      myTree.expandPath(path);
    }
  }

  public Object[] getSelectedUserObjects() {
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths == null) return new Object[0];
    List<Object> objects = new ArrayList<>();
    for (TreePath path : paths) {
      Object node = path.getLastPathComponent();
      objects.add(node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode)node).getUserObject() : node);
    }
    return objects.toArray();
  }

  public <T> List<T> getSelectedNodes(Class<T> nodeClass) {
    List<T> nodes = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (nodeClass.isInstance(object)) nodes.add(nodeClass.cast(object));
    }
    return nodes;
  }
}
