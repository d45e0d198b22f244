// Stand-in for the host platform: reads every META-INF/plugin.xml on the class path, as the host does when it loads plugins.
package com.intellij.ide.plugins

import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

/** One registration of a descriptor: its tag, its attributes and the class loader that found it. */
class DescriptorEntry(val tag: String, val attributes: Map<String, String>, val classLoader: ClassLoader) {
  operator fun get(name: String): String? = attributes[name]?.takeIf { it.isNotEmpty() }

  fun loadClass(name: String): Class<*> = Class.forName(name, true, classLoader)
}

object PluginDescriptors {
  /** Extensions by extension point name (`defaultExtensionNs` + "." + tag); services and starters are under `com.intellij.*`. */
  val extensions: Map<String, List<DescriptorEntry>> by lazy { loaded.first }
  /** Listeners by their section: `applicationListeners` or `projectListeners`. */
  val listeners: Map<String, List<DescriptorEntry>> by lazy { loaded.second }
  val actions: List<DescriptorEntry> by lazy { loaded.third }

  private val loaded by lazy { read() }

  private fun read(): Triple<Map<String, List<DescriptorEntry>>, Map<String, List<DescriptorEntry>>, List<DescriptorEntry>> {
    val extensions = LinkedHashMap<String, MutableList<DescriptorEntry>>()
    val listeners = LinkedHashMap<String, MutableList<DescriptorEntry>>()
    val actions = ArrayList<DescriptorEntry>()
    val loader = Thread.currentThread().contextClassLoader ?: PluginDescriptors::class.java.classLoader
    for (url in loader.getResources("META-INF/plugin.xml")) {
      val root = url.openStream().use { DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it) }.documentElement
      for (section in root.children()) {
        when (section.tagName) {
          "extensions" -> {
            val ns = section.getAttribute("defaultExtensionNs").ifEmpty { "com.intellij" }
            section.children().forEach { extensions.getOrPut("$ns.${it.tagName}") { ArrayList() }.add(it.entry(loader)) }
          }
          "applicationListeners", "projectListeners" ->
            section.children().forEach { listeners.getOrPut(section.tagName) { ArrayList() }.add(it.entry(loader)) }
          "actions" -> section.children().filter { it.tagName == "action" }.forEach { actions.add(it.entry(loader)) }
        }
      }
    }
    return Triple(extensions, listeners, actions)
  }

  private fun Element.children(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

  private fun Element.entry(loader: ClassLoader): DescriptorEntry {
    val map = LinkedHashMap<String, String>()
    for (i in 0 until attributes.length) attributes.item(i).let { map[it.nodeName] = it.nodeValue }
    return DescriptorEntry(tagName, map, loader)
  }

  /** Creates [cls] as the host does: with the first of [arguments] that its constructor takes, or with none. */
  fun <T> instantiate(cls: Class<T>, vararg arguments: Any): T {
    runCatching { cls.getField("INSTANCE").get(null) }.getOrNull()?.let { return cls.cast(it) }
    for (constructor in cls.declaredConstructors) {
      val types = constructor.parameterTypes
      val args = when {
        types.isEmpty() -> emptyArray()
        types.size == 1 -> arguments.firstOrNull { types[0].isInstance(it) }?.let { arrayOf(it) } ?: continue
        else -> continue
      }
      constructor.isAccessible = true
      @Suppress("UNCHECKED_CAST")
      return constructor.newInstance(*args) as T
    }
    throw IllegalStateException("Cannot create ${cls.name}")
  }
}
