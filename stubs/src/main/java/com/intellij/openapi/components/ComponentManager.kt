// Stand-in for the host platform: a container of services.
package com.intellij.openapi.components

interface ComponentManager {
  fun <T : Any> getService(serviceClass: Class<T>): T?
}

inline fun <reified T : Any> ComponentManager.service(): T =
  getService(T::class.java) ?: serviceNotFoundError(T::class.java)

/**
 * Looks up the service synchronously without suspending, unlike the platform, which awaits
 * asynchronous service creation.
 */
suspend inline fun <reified T : Any> ComponentManager.serviceAsync(): T = service<T>()

inline fun <reified T : Any> service(): T = com.intellij.openapi.application.ApplicationManager.getApplication().service<T>()

fun serviceNotFoundError(serviceClass: Class<*>): Nothing = throw IllegalStateException("No service ${serviceClass.name}")

fun serviceNotFoundError(componentManager: ComponentManager, serviceClass: Class<*>): Nothing =
  throw IllegalStateException("No service ${serviceClass.name} in $componentManager")
