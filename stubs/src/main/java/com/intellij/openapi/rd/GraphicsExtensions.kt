// Stand-in for the host platform: painting helpers.
package com.intellij.openapi.rd

import java.awt.Color
import java.awt.Graphics2D
import java.awt.geom.Rectangle2D

fun Graphics2D.fill2DRect(rect: Rectangle2D, color: Color?) {
  val old = this.color
  this.color = color
  fill(rect)
  this.color = old
}
