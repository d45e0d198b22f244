// Stand-in for the host platform: keeps a tool window available while its content manager has tabs.
package com.intellij.ide.impl

import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener

object ContentManagerWatcher {
  @JvmStatic
  fun watchContentManager(toolWindow: ToolWindowEx, contentManager: ContentManager) {
    toolWindow.setAvailable(contentManager.contents.isNotEmpty(), null)
    contentManager.addContentManagerListener(object : ContentManagerListener {
      override fun contentAdded(content: Content) = toolWindow.setAvailable(true, null)
      override fun contentRemoved(content: Content) = toolWindow.setAvailable(contentManager.contents.isNotEmpty(), null)
    })
  }
}
