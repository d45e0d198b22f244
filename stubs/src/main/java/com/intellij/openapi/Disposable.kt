// Stand-in for the host platform: something released when its parent is.
package com.intellij.openapi

fun interface Disposable {
  fun dispose()
}
