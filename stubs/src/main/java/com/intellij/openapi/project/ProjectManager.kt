// Stand-in for the host platform: the manager of open projects (a project here is its directory, its user data and its services).
package com.intellij.openapi.project

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ServiceContainer
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.UserDataHolderBase
import java.nio.file.Files
import java.nio.file.Path

open class ProjectManager {
  private val projects = java.util.concurrent.CopyOnWriteArrayList<Project>()

  val openProjects: Array<Project> get() = projects.toTypedArray()

  /** The project that holds defaults; it has no directory of its own, so the user's home stands for it. */
  val defaultProject: Project by lazy { StandInProject(System.getProperty("user.home")) }

  /** Opens the project in directory [filePath] and runs the descriptors' start-up activities; null if there is no such directory. */
  fun loadAndOpenProject(filePath: String): Project? {
    val dir = Path.of(filePath).toAbsolutePath().normalize()
    if (!Files.isDirectory(dir)) return null
    projects.firstOrNull { it.basePath == dir.toString() }?.let { return it }
    val project = StandInProject(dir.toString()).also { projects.add(it) }
    for (entry in PluginDescriptors.extensions["com.intellij.postStartupActivity"].orEmpty()) {
      runCatching { kotlinx.coroutines.runBlocking { (PluginDescriptors.instantiate(entry.loadClass(entry["implementation"]!!)) as ProjectActivity).execute(project) } }
        .onFailure { Logger.getInstance(ProjectManager::class.java).error("Start-up activity ${entry["implementation"]} failed", it) }
    }
    return project
  }

  private class StandInProject(private val path: String) : Project {
    private val data = UserDataHolderBase()
    private val services = ServiceContainer(this, "projectService")
    override fun getBasePath(): String = path
    override fun <T> getUserData(key: Key<T>): T? = data.getUserData(key)
    override fun <T> putUserData(key: Key<T>, value: T?) = data.putUserData(key, value)
    /** A per-client service comes from the project session of the current client, as the host does. */
    override fun <T : Any> getService(serviceClass: Class<T>): T? = services.getService(serviceClass)
      ?: (ClientSessionsManager.getProjectSessions(this, ClientKind.ALL).firstOrNull { it.clientId == ClientId.current } as? ComponentManager)?.getService(serviceClass)
    override fun toString(): String = "Project($path)"
  }

  companion object {
    private val instance = ProjectManager()
    @JvmStatic fun getInstance(): ProjectManager = instance
  }
}
