/*
 * Keeps the tool window's tabs in a list and shows the selected one alone in a BorderLayout panel.
 * Listeners are told of additions, removals and selection changes.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import java.awt.BorderLayout
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.JComponent
import javax.swing.JPanel

// The tabs of a backend tool window; the selected one fills the component
internal class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager, Disposable {
  override val component: JComponent = JPanel(BorderLayout())
  private val contentList = CopyOnWriteArrayList<Content>()
  private val listeners = CopyOnWriteArrayList<ContentManagerListener>()

  override val contents: Array<Content> get() = contentList.toTypedArray()

  override var selectedContent: Content? = null
    private set

  override fun addContent(content: Content) {
    contentList.add(content)
    listeners.forEach { it.contentAdded(content) }
    // The first content added becomes selected, and later ones do not change the selection.
    if (selectedContent == null) setSelectedContent(content)
  }

  override fun removeContent(content: Content, dispose: Boolean): Boolean {
    if (!contentList.remove(content)) return false
    // Removing the selected tab selects the new first one, or leaves the panel empty when none is
    // left. For example, removing A from [A, B] selects B.
    if (selectedContent == content) {
      selectedContent = null
      component.removeAll()
      contentList.firstOrNull()?.let { setSelectedContent(it) }
    }
    // Listeners learn of the new selection before they learn of the removal.
    listeners.forEach { it.contentRemoved(content) }
    return true
  }

  override fun setSelectedContent(content: Content) {
    // Contents that were never added are ignored, so no listener hears of them.
    if (content !in contentList) return
    selectedContent = content
    component.removeAll()
    component.add(content.component, BorderLayout.CENTER)
    listeners.forEach { it.selectionChanged(content) }
  }

  override fun addContentManagerListener(listener: ContentManagerListener) {
    listeners.add(listener)
  }

  override fun dispose() {
    contentList.clear()
    listeners.clear()
  }
}
