// Stand-in for the host platform: listener of default project creation.
package com.intellij.openapi.project.impl

import com.intellij.openapi.project.Project

interface DefaultProjectListener {
  fun defaultProjectImplCreated(defaultProject: Project)
}
