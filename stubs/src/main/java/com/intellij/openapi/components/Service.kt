// Stand-in for the host platform: marks a light service, created on first lookup without a descriptor entry.
package com.intellij.openapi.components

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Service(vararg val value: Level = []) {
  enum class Level { APP, PROJECT }
}
