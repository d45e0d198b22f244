// Stand-in for the host platform: one registry setting, read from the system property of its key.
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import java.awt.Color

class RegistryValue(val key: String) {
  fun asInteger(): Int = Integer.getInteger(key, 0)

  fun asBoolean(): Boolean = java.lang.Boolean.getBoolean(key)

  /** The colour written as "r,g,b"; [defaultValue] when the setting is absent or not of that form. */
  fun asColor(defaultValue: Color?): Color? {
    val parts = System.getProperty(key)?.split(',')?.map { it.trim().toIntOrNull() ?: return defaultValue } ?: return defaultValue
    return if (parts.size == 3) Color(parts[0], parts[1], parts[2]) else defaultValue
  }

  /** System properties announce no changes, so the listener is never called here. */
  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
  }
}
