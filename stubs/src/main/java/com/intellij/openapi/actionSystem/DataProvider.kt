// Stand-in for the host platform: gives data by id.
package com.intellij.openapi.actionSystem

fun interface DataProvider {
  fun getData(dataId: String): Any?
}
