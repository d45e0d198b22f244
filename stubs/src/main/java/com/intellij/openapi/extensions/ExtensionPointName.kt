// Stand-in for the host platform: an extension point; its extensions are the ones the descriptors register under its name (one that cannot be created is logged and left out).
package com.intellij.openapi.extensions

import com.intellij.ide.plugins.PluginDescriptors
import java.util.concurrent.ConcurrentHashMap

class ExtensionPointName<T : Any>(val name: String) {
  val extensionList: List<T>
    get() = created.getOrPut(name) {
      PluginDescriptors.extensions[name].orEmpty().mapNotNull { entry ->
        val className = entry["implementation"] ?: entry["implementationClass"] ?: entry["instance"] ?: entry["serviceImplementation"]!!
        try {
          PluginDescriptors.instantiate(entry.loadClass(className))
        }
        catch (e: Throwable) {
          com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error("Cannot create extension $className of $name", e)
          null
        }
      }
    }.let {
      @Suppress("UNCHECKED_CAST")
      it as List<T>
    }

  fun forEachExtensionSafe(consumer: (T) -> Unit) {
    for (extension in extensionList) {
      try {
        consumer(extension)
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e)
      }
    }
  }

  override fun toString(): String = name

  companion object {
    private val created = ConcurrentHashMap<String, List<Any>>()

    @JvmStatic fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
