// Stand-in for the host platform: a point relative to a component.
package com.intellij.ui.awt

import java.awt.Component
import java.awt.Point
import javax.swing.SwingUtilities

class RelativePoint(private val component: Component, private val point: Point) {
  fun getOriginalComponent(): Component = component

  fun getOriginalPoint(): Point = point

  val originalComponent: Component @JvmName("originalComponentValue") get() = component

  val originalPoint: Point @JvmName("originalPointValue") get() = point

  val screenPoint: Point
    get() = Point(point).also { if (component.isShowing) SwingUtilities.convertPointToScreen(it, component) }
}
