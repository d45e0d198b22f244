// Stand-in for the host platform: the settings tree; finds the project a page belongs to.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project

object SettingsTreeView {
  @JvmStatic fun prepareProject(parent: Any?, configurable: Configurable?): Project? = null
}
