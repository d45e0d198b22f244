// Stand-in for the host platform: component tree helpers.
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  /** The nearest parent of [component] (or itself) that is a [cls]. */
  @JvmStatic fun <T> getParentOfType(cls: Class<out T>, component: Component?): T? {
    var current = component
    while (current != null) {
      if (cls.isInstance(current)) return cls.cast(current)
      current = current.parent
    }
    return null
  }
}
