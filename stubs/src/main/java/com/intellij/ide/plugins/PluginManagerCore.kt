// Stand-in for the host platform: the loaded plugins, one per META-INF/plugin.xml on the class path (its <id> and <product-descriptor code>).
package com.intellij.ide.plugins

import java.util.concurrent.CompletableFuture
import javax.xml.parsers.DocumentBuilderFactory

object PluginManagerCore {
  private val loaded: Array<IdeaPluginDescriptor> by lazy { read() }

  @JvmStatic fun arePluginsInitialized(): Boolean = true

  /** Whether the host runs from a build of its own sources; the stand-in host never does. */
  @JvmStatic fun isRunningFromSources(): Boolean = false

  @JvmStatic fun getPlugins(): Array<IdeaPluginDescriptor> = loaded

  fun getEnabledPluginRawList(): CompletableFuture<List<IdeaPluginDescriptor>> = CompletableFuture.supplyAsync { loaded.toList() }

  private fun read(): Array<IdeaPluginDescriptor> {
    val loader = Thread.currentThread().contextClassLoader ?: PluginManagerCore::class.java.classLoader
    return loader.getResources("META-INF/plugin.xml").toList().map { url ->
      val root = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.documentElement
      val id = root.getElementsByTagName("id").item(0)?.textContent?.trim() ?: url.toString()
      val code = (root.getElementsByTagName("product-descriptor").item(0) as? org.w3c.dom.Element)?.getAttribute("code")?.ifEmpty { null }
      object : IdeaPluginDescriptor {
        override val pluginId = id
        override val productCode = code
      }
    }.toTypedArray()
  }
}
