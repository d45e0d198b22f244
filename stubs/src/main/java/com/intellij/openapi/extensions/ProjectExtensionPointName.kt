// Stand-in for the host platform: an extension point whose extensions are asked per project.
package com.intellij.openapi.extensions

import com.intellij.openapi.project.Project

class ProjectExtensionPointName<T : Any>(val name: String) {
  fun getExtensions(project: Project?): List<T> = ExtensionPointName<T>(name).extensionList
}
