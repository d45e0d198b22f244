// Stand-in for the host platform: the version of an agreement document.
package com.intellij.ide.gdpr

data class Version(val major: Int, val minor: Int) {
  val isUnknown: Boolean get() = major < 0

  override fun toString(): String = "$major.$minor"
}
