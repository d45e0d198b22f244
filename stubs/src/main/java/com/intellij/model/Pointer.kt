// Stand-in for the host platform: a pointer that gives back its target, or null once the target is gone.
package com.intellij.model

interface Pointer<out T : Any> {
  fun dereference(): T?
}
