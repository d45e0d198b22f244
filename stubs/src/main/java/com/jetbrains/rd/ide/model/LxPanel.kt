// Stand-in for the host platform: rd models of a remote UI (lux) panel, the local components in it and its geometry.
package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableMap

open class LxPanel(val rdid: Long, val location: String, val layoutSource: LuxLayoutSource) {
  val minimumSize: OptProperty<LxSize> = OptProperty()
  val maximumSize: OptProperty<LxSize> = OptProperty()
  val preferredSize: OptProperty<LxSize> = OptProperty()
  val cursor: OptProperty<LxCursor> = OptProperty()
  val localComponents: ViewableMap<Int, LxLocalComponent> = ViewableMap()
  val graphicsConfiguration: OptProperty<LxGraphicsConfiguration> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
  val position: OptProperty<LxPoint> = OptProperty()
  val size: OptProperty<LxSize> = OptProperty()
  val graphics: LxGraphics = LxGraphics()
  val requestRepaint: RdCall<Unit, Unit> = RdCall()
}

class LxWindow(rdid: Long, location: String, layoutSource: LuxLayoutSource) : LxPanel(rdid, location, layoutSource)

/** A component of a panel that the client shows with a Swing component of its own. */
abstract class LxLocalComponent(val location: String) {
  val bounds: OptProperty<LxRectangle> = OptProperty()
  val visible: OptProperty<Boolean> = OptProperty()
}

/** What the host draws in a panel: ARGB pixels of a region. */
class LxGraphics {
  val images: Signal<LxImage> = Signal()
}

class LxImage(val x: Int, val y: Int, val width: Int, val height: Int, val pixels: IntArray)

data class LxSize(val width: Int, val height: Int)

data class LxPoint(val x: Int, val y: Int)

data class LxRectangle(val x: Int, val y: Int, val width: Int, val height: Int)

data class LxCursor(val type: Int)

data class LxGraphicsConfiguration(val bounds: LxRectangle, val scale: Double)
