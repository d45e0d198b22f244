// Stand-in for the host platform: a balloon popup.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.RelativePoint
import com.intellij.openapi.Disposable
import com.intellij.util.ui.PositionTracker
import java.awt.Dimension
import java.awt.Rectangle
import javax.swing.JComponent
import javax.swing.JLayeredPane
import javax.swing.JWindow

/**
 * Most members here do nothing by default, and isDisposed, wasFadedIn and wasFadedOut stay false
 * even after hide, whereas the platform's balloons report their real state.
 */
interface Balloon : Disposable {
  enum class Position { below, above, atLeft, atRight }

  fun show(target: RelativePoint?, position: Position?)
  fun hide()
  fun show(pane: JLayeredPane?) {}
  fun showInCenterOf(component: JComponent?) {}
  fun show(tracker: PositionTracker<Balloon>?, preferredPosition: Position?) {}
  fun getPreferredSize(): Dimension = Dimension()
  fun setBounds(bounds: Rectangle?) {}
  fun addListener(listener: JBPopupListener) {}
  fun hide(ok: Boolean) = hide()
  fun setAnimationEnabled(enabled: Boolean) {}
  fun wasFadedIn(): Boolean = false
  fun wasFadedOut(): Boolean = false
  fun isDisposed(): Boolean = false
  fun setTitle(title: String?) {}
  override fun dispose() = hide()
  fun revalidate() {}
  fun revalidate(tracker: PositionTracker<Balloon>) {}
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

  override fun show(target: RelativePoint?, position: Balloon.Position?) {
    target ?: return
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
