// Stand-in for the host platform: makes names unique by appending a counter.
package com.intellij.util.text

class UniqueNameGenerator {
  private val used = HashSet<String>()

  fun generateUniqueName(name: String): String {
    var candidate = name
    var i = 1
    while (!used.add(candidate)) candidate = name + (i++)
    return candidate
  }
}
