// Stand-in for the host platform: collects the data a component offers to actions.
package com.intellij.openapi.actionSystem

interface DataSink {
  fun <T : Any> set(key: DataKey<T>, data: T?)
}
