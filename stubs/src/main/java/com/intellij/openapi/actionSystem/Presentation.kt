// Stand-in for the host platform: how an action looks (text, enabled, visible, client properties).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key

class Presentation(var text: String? = null) {
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var description: String? = null
  var icon: javax.swing.Icon? = null
  private val clientProperties = java.util.concurrent.ConcurrentHashMap<Key<*>, Any>()

  fun <T> getClientProperty(key: Key<T>): T? {
    @Suppress("UNCHECKED_CAST")
    return clientProperties[key] as T?
  }

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    if (value == null) clientProperties.remove(key) else clientProperties[key] = value
  }

  fun clone(): Presentation = Presentation().also { it.copyFrom(this) }

  fun copyFrom(other: Presentation) {
    text = other.text
    isEnabled = other.isEnabled
    isVisible = other.isVisible
    description = other.description
    icon = other.icon
    clientProperties.clear()
    clientProperties.putAll(other.clientProperties)
  }
}
