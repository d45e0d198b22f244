/*
 * Overlays a status pane and, while following or in full sync, a colored frame onto the root
 * layered pane above a given component, choosing the pane from the current value of `state`.
 * `start` builds nested reactive views: the layered pane, then the state, then the lead user. Each
 * level gets its own lifetime, so whatever a level added is removed when that level changes or
 * ends. A component listener and the advise callbacks re-run `updatePaneBounds` and
 * `updateBorderBounds`. This keeps the pane in the bottom-right corner and the frame around the
 * component's edges as the component moves, resizes or its users change.
 */
package com.intellij.cwm.plugin.common.control.following

import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.intellij.cwm.plugin.common.toolbar.startFullSync
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.rd.fill2DRect
import com.intellij.ui.awt.RelativeRectangle
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import javax.swing.JComponent
import javax.swing.JLayeredPane

class StatePaneController(
  val userManager: UserManager,
  val state: IProperty<State>,
  val getTabThickness: () -> Int,
  private val userForResume: IProperty<RdUserModel?>
) {
  private val statePane: Property<StatePane?> = Property(null)
  private val layeredPane: Property<JLayeredPane?> = Property(null)

  /**
   * The resume action runs only if the user is still in `userManager.users`, so a click for a user
   * who has left does nothing.
   */
  private val followingStoppedPane = FollowingStoppedPane { user ->
    if (userManager.users.contains(user)) {
      userManager.startFollowing(user)
    }
  }
  private val fullSyncStoppedPane = FullSyncStoppedPane { user ->
    if (userManager.users.contains(user)) {
      userManager.startFullSync(user)
    }
  }
  /**
   * Both active panes stop through the same `stopFollowingOrSync` call, whether the session is
   * following or full sync.
   */
  private val followingPane = FollowingPane({ userManager.stopFollowingOrSync() })
  private val fullSyncPane = FullSyncPane { userManager.stopFollowingOrSync() }
  private val followedByPane = FollowedByPane()

  /**
   * The four strips form the frame. They get their color from `background` and are added to or
   * removed from the layer as the lead user changes.
   */
  private val top = createBorderLine()
  private val bottom = createBorderLine()
  private val left = createBorderLine()
  private val right = createBorderLine()

  /**
   * Frame width in scaled pixels; it is also subtracted from the bounds in `getBounds`.
   */
  private val thickness = JBUI.scale(3)

  private fun createBorderLine(): JComponent {
    return object : JComponent() {
      /**
       * Fills the whole strip with its `background`, so setting the background is how the frame is
       * colored.
       */
      override fun paint(g: Graphics) {
        super.paint(g)
        g as Graphics2D
        g.fill2DRect(Rectangle(0, 0, width, height), background)
      }
    }
  }

  fun start(component: JComponent, lifetime: Lifetime) {
    // If the component has no root pane yet, this is null and the layered-pane view below returns
    // early, so nothing is shown.
    val layerPane = UIUtil.getRootPane(component)?.layeredPane
    if (layeredPane.value != layerPane) layeredPane.set(layerPane)

    state.view(lifetime) { _, st ->
      statePane.value = when (st) {
        State.FOLLOWING_STOPPED -> followingStoppedPane
        State.FULL_SYNC_STOPPED -> fullSyncStoppedPane
        State.FOLLOWING -> followingPane
        State.FULL_SYNC -> fullSyncPane
        State.FOLLOWED_BY -> followedByPane
        else -> null
      }
    }

    // This outer view keys everything to the layer, so moving to another root pane ends every
    // inner lifetime and rebuilds the overlay there.
    layeredPane.view(lifetime) { _, layer ->
      if (layer == null) return@view
      state.view(lifetime) { stLT, st ->
        val pane = when (st) {
          State.FOLLOWING_STOPPED -> followingStoppedPane
          State.FULL_SYNC_STOPPED -> fullSyncStoppedPane
          State.FOLLOWING -> followingPane
          State.FULL_SYNC -> fullSyncPane
          State.FOLLOWED_BY -> followedByPane
          else -> null
        }
        // States with no matching pane show nothing and register no listener.
        if (pane == null) return@view
        val view = pane.view

        // Moving or resizing the component re-aligns both the pane and the frame.
        val listener = object : ComponentAdapter() {
          override fun componentResized(e: ComponentEvent) {
            updatePaneBounds(component, layer, view)
            updateBorderBounds(component, layer)
          }

          override fun componentMoved(e: ComponentEvent) {
            updatePaneBounds(component, layer, view)
            updateBorderBounds(component, layer)
          }
        }

        stLT.bracket({
          // layers are passed boxed so that JLayeredPane takes them as layer constraints, not as indices
          var le = 12
          // Only the two active states draw a frame; a null lead user draws none.
          if (st == State.FULL_SYNC || st == State.FOLLOWING) {
            userManager.lead.view(stLT) { leadLT, user ->
              if (user != null) {
                top.background = getBackgroundColor(user)
                bottom.background = getBackgroundColor(user)
                left.background = getBackgroundColor(user)
                right.background = getBackgroundColor(user)
                layer.add(top, Integer(le))
                layer.add(bottom, Integer(le++))
                layer.add(left, Integer(le++))
                layer.add(right, Integer(le++))

                updateBorderBounds(component, layer)
                // Ending the lead's lifetime (lead change or state change) takes the frame down,
                // so each lead gets its own colored frame.
                leadLT.onTermination {
                  layer.remove(top)
                  layer.remove(bottom)
                  layer.remove(left)
                  layer.remove(right)
                }
              }
            }
          }
          // Added after the strips, so when a frame is present the pane sits on a higher layer
          // than it.
          layer.add(view, Integer(le++))
          when (pane) {
            is FollowingPane -> {
              // Each change of the lead refreshes the pane's user and re-places it, because its
              // preferred size can change.
              userManager.lead.advise(stLT) {
                pane.setUser(userManager.lead.value)
                updatePaneBounds(component, layer, view)
              }
            }
            is FollowedByPane -> {
              userManager.followers.advise(stLT) {
                pane.setFollowers(userManager.followers)
                updatePaneBounds(component, layer, view)
              }
            }
            is FollowingStoppedPane -> {
              userForResume.advise(stLT) { user ->
                pane.setUser(user)
                updatePaneBounds(component, layer, view)
              }
            }
            is FullSyncStoppedPane -> {
              userForResume.advise(stLT) { user ->
                pane.setUser(user)
                updatePaneBounds(component, layer, view)
              }
            }
          }
          // The cleanup below undoes this, removes the pane and repaints so the old pane does not
          // linger on screen.
          component.addComponentListener(listener)
        }, {
          component.removeComponentListener(listener)
          layer.remove(view)
          layer.repaint()
        })
      }
    }
  }

  /**
   * Example: a component at (10,20) sized 100x50 on the layer, with thickness 3, gives
   * (10,20,97,47).
   */
  private fun getBounds(component: JComponent, layer: JLayeredPane): Rectangle {
    val result = RelativeRectangle(component).getRectangleOn(layer)
    result.width -= thickness
    result.height -= thickness
    return result
  }

  private fun updatePaneBounds(component: JComponent, layer: JLayeredPane, view: JComponent) {
    val boundsToUpdate = getBounds(component, layer)
    val stateSize = view.preferredSize
    // With those bounds and a 40x20 pane, maxX = 107-40+3 = 70 and maxY = 67-20+3 = 50, so the
    // pane ends at (110,70), the component's bottom-right corner.
    val maxX = (boundsToUpdate.maxX - stateSize.width + thickness).toInt()
    val maxY = (boundsToUpdate.maxY - stateSize.height + thickness).toInt()

    view.bounds = Rectangle(maxX, maxY, stateSize.width, stateSize.height)
  }

  private fun updateBorderBounds(component: JComponent, layer: JLayeredPane) {
    val boundsToUpdate = getBounds(component, layer)
    top.setBounds(boundsToUpdate.x, boundsToUpdate.y, boundsToUpdate.width, thickness)
    // With bounds (10,20,97,47), the bottom strip spans y 67..70 and the right strip spans x
    // 107..110, closing the frame at the component's edge.
    bottom.setBounds(boundsToUpdate.x, boundsToUpdate.y + boundsToUpdate.height, boundsToUpdate.width, thickness)
    left.setBounds(boundsToUpdate.x, boundsToUpdate.y, thickness, boundsToUpdate.height)
    right.setBounds(boundsToUpdate.x + boundsToUpdate.width, boundsToUpdate.y, thickness, boundsToUpdate.height)
  }
}
