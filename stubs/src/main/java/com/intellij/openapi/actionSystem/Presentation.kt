// Stand-in for the host platform: how an action looks (text, enabled, visible, client properties).
package com.intellij.openapi.actionSystem

import com.intellij.openapi.util.Key

class Presentation(text: String? = null) {
  private val changes = java.beans.PropertyChangeSupport(this)
  var text: String? = text
    set(value) { val old = field; field = value; changes.firePropertyChange("text", old, value) }
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var description: String? = null
    set(value) { val old = field; field = value; changes.firePropertyChange("description", old, value) }
  var icon: javax.swing.Icon? = null
    set(value) { val old = field; field = value; changes.firePropertyChange("icon", old, value) }
  private val clientProperties = java.util.concurrent.ConcurrentHashMap<Key<*>, Any>()

  fun <T> getClientProperty(key: Key<T>): T? {
    @Suppress("UNCHECKED_CAST")
    return clientProperties[key] as T?
  }

  fun <T> putClientProperty(key: Key<T>, value: T?) {
    val old = if (value == null) clientProperties.remove(key) else clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  fun addPropertyChangeListener(listener: java.beans.PropertyChangeListener) {
    changes.addPropertyChangeListener(listener)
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
