// Stand-in for the host platform: the registry of tunable settings, read from system properties.
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic fun intValue(key: String): Int = Integer.getInteger(key, 0)

  @JvmStatic fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    Integer.getInteger(key, defaultValue).coerceIn(minValue, maxValue)

  @JvmStatic fun `is`(key: String): Boolean = java.lang.Boolean.getBoolean(key)

  @JvmStatic fun get(key: String): RegistryValue = RegistryValue(key)
}
