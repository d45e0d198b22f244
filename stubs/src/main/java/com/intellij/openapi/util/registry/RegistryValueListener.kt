// Stand-in for the host platform: a listener to changes of a registry setting.
package com.intellij.openapi.util.registry

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue)
}
