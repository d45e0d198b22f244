// Stand-in for the host platform: a source of data for actions.
package com.intellij.openapi.actionSystem

fun interface DataContext {
  fun getData(dataId: String): Any?
}
