// Stand-in for the host platform: a container of services.
package com.intellij.openapi.components

interface ComponentManager {
  fun <T : Any> getService(serviceClass: Class<T>): T?
}

inline fun <reified T : Any> ComponentManager.service(): T =
  getService(T::class.java) ?: throw IllegalStateException("No service ${T::class.java.name}")
