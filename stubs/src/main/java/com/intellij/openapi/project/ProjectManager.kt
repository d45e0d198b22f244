// Stand-in for the host platform: the manager of open projects (a project here is its directory and its user data).
package com.intellij.openapi.project

import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Files
import java.nio.file.Path

open class ProjectManager {
  private val projects = java.util.concurrent.CopyOnWriteArrayList<Project>()

  val openProjects: Array<Project> get() = projects.toTypedArray()

  /** The project that holds defaults; it has no directory of its own, so the user's home stands for it. */
  val defaultProject: Project by lazy { StandInProject(System.getProperty("user.home")) }

  /** Opens the project in directory [filePath]; null if there is no such directory. */
  fun loadAndOpenProject(filePath: String): Project? {
    val dir = Path.of(filePath).toAbsolutePath().normalize()
    if (!Files.isDirectory(dir)) return null
    projects.firstOrNull { it.basePath == dir.toString() }?.let { return it }
    return StandInProject(dir.toString()).also { projects.add(it) }
  }

  private class StandInProject(private val path: String) : Project {
    private val data = UserDataHolderBase()
    override fun getBasePath(): String = path
    override fun <T> getUserData(key: Key<T>): T? = data.getUserData(key)
    override fun <T> putUserData(key: Key<T>, value: T?) = data.putUserData(key, value)
    override fun <T : Any> getService(serviceClass: Class<T>): T? = null
    override fun toString(): String = "Project($path)"
  }

  companion object {
    private val instance = ProjectManager()
    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
