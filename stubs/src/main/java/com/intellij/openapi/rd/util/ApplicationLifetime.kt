// Stand-in for the host platform: the lifetime of the application.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.WeakHashMap

private val applicationLifetimes = WeakHashMap<Application, LifetimeDefinition>()

val Application.lifetime: Lifetime
  get() = synchronized(applicationLifetimes) { applicationLifetimes.getOrPut(this) { LifetimeDefinition() } }

/** Ends the lifetime of [application], as its exit does. */
fun terminateApplicationLifetime(application: Application) {
  synchronized(applicationLifetimes) { applicationLifetimes.remove(application) }?.terminate()
}
