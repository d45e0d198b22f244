// Stand-in for the host platform: maps projects to their rd ids and back.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId
import java.util.concurrent.ConcurrentHashMap

private val projectsById = ConcurrentHashMap<RdProjectId, Project>()

val Project.rdProjectId: RdProjectId
  get() = projectsById.entries.firstOrNull { it.value === this }?.key
          ?: RdProjectId("project-${System.identityHashCode(this)}").also { projectsById[it] = this }

fun RdProjectId.toProject(): Project? = projectsById[this]
