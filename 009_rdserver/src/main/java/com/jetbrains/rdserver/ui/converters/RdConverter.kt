package com.jetbrains.rdserver.ui.converters

import com.intellij.ide.plugins.PluginDescriptors
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.util.createDirectTransferComponent
import java.awt.Component
import javax.swing.JComponent

// Converts a Swing component of one class to the model of a client control
interface RdConverter<T : Component> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  companion object {
    // Registered as <rdConverter forClass=".." implementation=".."/> under com.jetbrains.rdserver
    const val EP_NAME: String = "com.jetbrains.rdserver.rdConverter"

    private val entries by lazy { PluginDescriptors.extensions[EP_NAME].orEmpty() }
    private val created = java.util.concurrent.ConcurrentHashMap<String, RdConverter<*>>()

    // A converter is created when a component of its class is first converted
    fun forComponent(component: Component): RdConverter<Component>? {
      var cls: Class<*>? = component.javaClass
      while (cls != null) {
        val className = cls.name
        val entry = entries.firstOrNull { it["forClass"] == className }
        if (entry != null) {
          val implementation = entry["implementation"]!!
          @Suppress("UNCHECKED_CAST")
          return created.getOrPut(implementation) {
            PluginDescriptors.instantiate(entry.loadClass(implementation)) as RdConverter<*>
          } as RdConverter<Component>
        }
        cls = cls.superclass
      }
      return null
    }
  }
}

// Components without a converter are sent as they are
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  RdConverter.forComponent(this)?.let { return it.convert(this, trackOptions, lifetime) }
  return when (this) {
    is JComponent -> lifetime.createDirectTransferComponent(trackOptions.session, this)
    else -> BeLabel(toString())
  }
}
