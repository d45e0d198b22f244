// Stand-in for the host platform: the tabs of a tool window.
package com.intellij.ui.content

import javax.swing.JComponent

interface ContentManager {
  val component: JComponent
  val contents: Array<Content>
  val selectedContent: Content?
  fun addContent(content: Content)
  fun removeContent(content: Content, dispose: Boolean): Boolean
  fun setSelectedContent(content: Content)
  fun addContentManagerListener(listener: ContentManagerListener)
}
