// Stand-in for the host platform: the services of one container (application or project), created on first lookup from the descriptors.
package com.intellij.openapi.components

import com.intellij.ide.plugins.PluginDescriptors
import java.util.concurrent.ConcurrentHashMap

/** [client] picks the entries by their `client` attribute: a session's container takes its own, the others those without. */
class ServiceContainer(private val owner: ComponentManager, private val tag: String, private val client: (String?) -> Boolean = { it == null }) {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getService(serviceClass: Class<T>): T? {
    services[serviceClass]?.let { return serviceClass.cast(it) }
    val entry = PluginDescriptors.extensions["com.intellij.$tag"].orEmpty().firstOrNull {
      (it["serviceInterface"] ?: it["serviceImplementation"]) == serviceClass.name && client(it["client"])
    }
    val implementation = when {
      entry != null -> entry.loadClass(entry["serviceImplementation"]!!)
      serviceClass.isAnnotationPresent(Service::class.java) -> serviceClass
      else -> return null
    }
    synchronized(services) {
      services[serviceClass]?.let { return serviceClass.cast(it) }
      val created = serviceClass.cast(PluginDescriptors.instantiate(implementation, owner))
      services[serviceClass] = created
      return created
    }
  }
}
