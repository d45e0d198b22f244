// Stand-in for the host platform: screen geometry helpers.
package com.intellij.ui

import java.awt.GraphicsEnvironment
import java.awt.Rectangle

object ScreenUtil {
  /** Shrinks and moves [rectangle] so that it lies within the screen's usable area. */
  @JvmStatic fun fitToScreen(rectangle: Rectangle) {
    val screen = GraphicsEnvironment.getLocalGraphicsEnvironment().maximumWindowBounds
    rectangle.width = minOf(rectangle.width, screen.width)
    rectangle.height = minOf(rectangle.height, screen.height)
    rectangle.x = rectangle.x.coerceIn(screen.x, screen.x + screen.width - rectangle.width)
    rectangle.y = rectangle.y.coerceIn(screen.y, screen.y + screen.height - rectangle.height)
  }
}
