// Stand-in for the host platform: a balloon popup.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.RelativePoint
import javax.swing.JComponent
import javax.swing.JWindow

interface Balloon {
  enum class Position { below, above, atLeft, atRight }

  fun show(target: RelativePoint, position: Position)
  fun hide()
}

/** Settings of a balloon before it is built. */
open class BalloonBuilder {
  var hideOnClickOutside = false
  var showCallout = true
  var hideOnLinkClick = false

  fun setHideOnClickOutside(value: Boolean): BalloonBuilder = apply { hideOnClickOutside = value }
  fun setShowCallout(value: Boolean): BalloonBuilder = apply { showCallout = value }
  fun setHideOnLinkClick(value: Boolean): BalloonBuilder = apply { hideOnLinkClick = value }
}

/** A balloon shown as a window holding [content]. */
class WindowBalloon(private val content: JComponent) : Balloon {
  private var window: JWindow? = null

  override fun show(target: RelativePoint, position: Balloon.Position) {
    val window = JWindow().also { window = it }
    window.contentPane.add(content)
    window.pack()
    val point = target.screenPoint
    window.setLocation(point.x, if (position == Balloon.Position.above) point.y - window.height else point.y)
    window.isVisible = true
  }

  override fun hide() {
    window?.dispose()
    window = null
  }
}
