// Stand-in for the host platform: the lifetime of an open project, ended when the project is closed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.WeakHashMap

private val projectLifetimes = WeakHashMap<Project, LifetimeDefinition>()

val Project.lifetime: Lifetime
  get() = synchronized(projectLifetimes) { projectLifetimes.getOrPut(this) { LifetimeDefinition() } }

/** Ends the lifetime of [project], as closing it does. */
fun terminateProjectLifetime(project: Project) {
  synchronized(projectLifetimes) { projectLifetimes.remove(project) }?.terminate()
}
