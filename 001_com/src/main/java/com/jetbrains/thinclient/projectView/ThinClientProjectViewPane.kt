/*
 * Shows a project view pane whose tree content comes from the binding's model. ThinClientTreeModel
 * is wrapped in an AsyncTreeModel that feeds the JTree. The tree is built once, lazily, in
 * createComponent, together with its mouse, keyboard, speed-search, popup and drag-and-drop
 * handlers. Selecting an element means running a TreeVisitor that finds a node by id, and falling
 * back to selectInTarget by file when that fails. Full refreshes invalidate the model while
 * keeping the expanded paths, and presentation-only refreshes re-read the nodes that are already
 * loaded.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.getApplication
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project),
                                                                                 AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
  /**
   * Holds the pane's data, and every refresh and invalidate in this class goes through it, while
   * the tree itself only reads through myAsyncTreeModel.
   */
  private val myTreeModel = ThinClientTreeModel(binding)
  /**
   * This pane is its parent disposable, so it is released when the pane is disposed.
   */
  private val myAsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  /**
   * Created on the first createComponent call and reused by later calls.
   */
  private var myPanel: JComponent? = null

  val model get() = myTreeModel

  val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)

  override fun getId() = binding.model.id
  override fun getWeight() = binding.model.weight
  override fun getTitle() = binding.model.name
  override fun getIcon() = binding.model.icon?.let { fromModel(it) } ?: AllIcons.Toolwindows.ToolWindowProject

  /**
   * All of these return false, so the pane does not support any of these view options.
   */
  override fun supportsManualOrder() = false
  override fun supportsAbbreviatePackageNames() = false
  override fun supportsCompactDirectories() = false
  override fun supportsFlattenModules() = false
  override fun supportsHideEmptyMiddlePackages() = false
  override fun supportsShowExcludedFiles() = false
  override fun supportsShowLibraryContents() = false
  override fun supportsShowModules() = false
  override fun supportsFoldersAlwaysOnTop() = false
  override fun supportsSortByType() = false
  override fun supportsSortByTime() = false

  /**
   * Set to the tree once createComponent has built it, and cleared in dispose so that observers
   * stop using it.
   */
  val treeProperty = Property<JTree?>(null)

  override fun createComponent(): JComponent {
    // The tree and all its handlers are installed only once, so repeated createComponent calls do
    // not stack up listeners or shortcuts.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel).apply {
        name = this@ThinClientProjectViewPane.id + "Tree"
        isRootVisible = false
        showsRootHandles = true
        TreeUtil.installActions(this)
      }

      ToolTipManager.sharedInstance().registerComponent(myTree)
      val projectTree = myTree
      object : DoubleClickListener() {
        override fun onDoubleClick(event: MouseEvent): Boolean {
          // A click on empty space gives no path, so it returns false and the double click is not
          // consumed.
          val path = projectTree.getPathForLocation(event.x, event.y) ?: return false
          val node = TreeUtil.getLastUserObject(ThinClientProjectViewNode::class.java, path) ?: return false
          // Nodes without a default action leave the event unconsumed.
          if (!node.hasDefaultActionId()) return false
          binding.triggerDefaultAction(node.getId())
          return true
        }
      }.installOn(myTree)
      initTreeHandlers()
      enableDnD()
      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      treeProperty.set(myTree)

      // selects the row under the cursor before the popup menu opens
      myTree.addMouseListener(object : MouseAdapter() {
        override fun mousePressed(e: MouseEvent) {
          if (!SwingUtilities.isRightMouseButton(e)) return
          val clickedTree = e.component as? JTree ?: return
          // The closest path is used, so a right click past the end of a row still targets a row.
          // An already selected row is left alone, which keeps a multi-selection intact for the
          // popup.
          val path = clickedTree.getClosestPathForLocation(e.x, e.y) ?: return
          if (!clickedTree.isPathSelected(path)) {
            clickedTree.selectionPath = path
          }
        }
      })
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup, "$id Action Popup")
    }
    // After the first call, the existing scroll pane is kept and only its look and feel is
    // refreshed.
    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      SwingUtilities.updateComponentTreeUI(myPanel)
    }
    return myPanel!!
  }

  override fun dispose() {
    // Cleared before super.dispose so that listeners drop the tree first.
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    object : DumbAwareAction() {
      override fun getActionUpdateThread() = ActionUpdateThread.EDT

      override fun update(e: AnActionEvent) {
        // Escape is enabled only while cut entries exist. Clearing them and then rebuilding from
        // the root lets the nodes be shown again without the cut state.
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)


    object : DumbAwareAction() {
      override fun getActionUpdateThread() = ActionUpdateThread.EDT

      override fun update(e: AnActionEvent) {
        val nodes = selectedNodes.filterIsInstance<ThinClientProjectViewNode>()

        // Enter runs the default action only when exactly one ThinClientProjectViewNode is
        // selected and that node has a default action.
        if (nodes.size != 1) {
          e.presentation.isEnabled = false
          return
        }

        e.presentation.isEnabled = nodes[0].hasDefaultActionId()
      }

      override fun actionPerformed(e: AnActionEvent) {
        val nodes = selectedNodes.filterIsInstance<ThinClientProjectViewNode>()
        // This relies on update having disabled the action for any other selection size.
        assert(nodes.size == 1)
        binding.triggerDefaultAction(nodes[0].getId())
      }
    }.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, ThinClientCopyPasteProvider)
    sink.set(PlatformDataKeys.COPY_PROVIDER, ThinClientCopyPasteProvider)
    sink.set(PlatformDataKeys.CUT_PROVIDER, ThinClientCopyPasteProvider)
    sink.set(PlatformDataKeys.PASTE_PROVIDER, ThinClientCopyPasteProvider)
    // Each getter walks the selection, so it is read once here and reused.
    val selectedNodes = selectedNodes
    val selectedVirtualFiles = selectedVirtualFiles
    // singleOrNull gives null when zero or several nodes are selected.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, selectedNodes.singleOrNull())
    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, selectedNodes)
    sink.set(CommonDataKeys.VIRTUAL_FILE, selectedVirtualFiles.singleOrNull())
    // An empty file list is published as null instead of an empty array.
    sink.set(CommonDataKeys.VIRTUAL_FILE_ARRAY, selectedVirtualFiles.takeIf { it.isNotEmpty() })
  }

  override fun enableDnD() {
    // Drag and drop is registered only outside headless mode, only when the model allows it, and
    // only when the registry flag is on.
    if (getApplication().isHeadlessEnvironment()) return
    if (!binding.model.dndEnabled) return
    if (!Registry.`is`("projectViewDnD")) return

    val target = ThinClientDnDTarget(this)
    val source = ThinClientDnDSource(this)

    val dndManager = DnDManager.getInstance()
    dndManager.registerSource(source, myTree)
    dndManager.registerTarget(target, myTree)
  }

  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return this.selectInTarget
  }

  /**
   * The flag is ignored, because updateFromRoot always saves and restores the expanded paths.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  fun updateFromRoot(): ActionCallback {
    // Before createComponent there is no tree to refresh, so the call is rejected.
    if (myTree == null) {
      return ActionCallback.REJECTED;
    }

    // The expanded paths are saved before the model is invalidated, so that they can be expanded
    // again afterwards.
    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()
    return ActionCallback.DONE
  }

  /**
   * Reads presentations of existing nodes and refreshes the tree without reloading the tree structure
   */
  fun updatePresentationsFromRoot() {
    myTreeModel.runOrInvokeLater {
      val paths = mutableListOf<TreePath>()
      // With allowLoading false, only nodes that are already loaded are visited, and CONTINUE
      // makes the visitor collect every one of them.
      myAsyncTreeModel.accept(object : TreeVisitor {
        override fun visit(path: TreePath): TreeVisitor.Action {
          paths.add(path)
          return TreeVisitor.Action.CONTINUE
        }
      }, false).onSuccess {
        // Passing false refreshes the nodes' presentation without changing the structure.
        myTreeModel.refresh(paths, false)
      }
    }
  }

  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading).onSuccess {
        // A null path means the visitor matched nothing, so nothing is refreshed.
        if (it != null) {
          myTreeModel.refresh(listOf(it), structure)
        }
      }
    }
  }

  fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val callback = ActionCallback()

    // A search by id happens only for a ThinClientProjectViewNode with a non-null id. Otherwise
    // the promise starts out cancelled.
    val id = (element as? ThinClientProjectViewNode)?.getId()
    val promise = if (id != null) select(id.toInt(), requestFocus) else Promises.cancelledPromise()
    promise.onSuccess {
      callback.setDone()
    }.onError {
      // If the search by id fails and no file was given, the callback is rejected. If a file was
      // given, selection is tried through selectInTarget.
      if (file == null) {
        callback.setRejected()
      }
      else {
        selectInTarget.selectIn(myProject, file, requestFocus).onSuccess {
          callback.setDone()
        }.onError {
          callback.setRejected()
        }
      }
    }

    // The callback is returned at once and is completed later, when the promises settle.
    return callback
  }

  /**
   * Finds the node whose id matches, using the binding's model.
   */
  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> = select(ThinClientTreeVisitor(binding.model, id), requestFocus)

  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    // Ancestors are expanded as needed. The promise resolves with the found path, or with null, in
    // which case neither the selection nor the focus changes.
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      if (it != null) {
        TreeUtil.selectPath(tree, it)
        if (requestFocus) {
          tree.requestFocus()
        }
      }
    }
  }

  /**
   * Only selected nodes that are AbstractTreeNode are included, so selectedNodes may be empty.
   */
  private val selectedNodes: Array<AbstractTreeNode<*>>
    get() = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()

  private val selectedVirtualFiles: Array<VirtualFile>
    get() {
      val nodes = selectedNodes
      val ret = mutableListOf<VirtualFile>()

      for (node in nodes) {
        // Nodes that are not ThinClientProjectViewNode, or that have no file, are skipped, so the
        // result may be shorter than the selection or even empty.
        val virtualFile = (node as? ThinClientProjectViewNode)?.virtualFile
        if (virtualFile != null) {
          ret.add(virtualFile)
        }
      }

      return ret.toTypedArray()
    }
}
