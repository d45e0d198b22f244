/*
 * Rebuilds the old UI's row of user labels. Each update asks getUsersForCirclePanel for the users
 * to show, passing the previous list and the user manager, and replaces all labels with one per
 * user.
 */
package com.intellij.cwm.plugin.common.control.oldUi

import com.intellij.cwm.plugin.common.control.getBackgroundColor
import com.intellij.cwm.plugin.common.control.getUsersForCirclePanel
import com.intellij.cwm.plugin.common.users.UserManager
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.FlowLayout
import javax.swing.JLabel
import javax.swing.JPanel

/** The pane of user circles of the old UI: one label per visible user, in the user's colour. */
class CWMCirclesPane : JPanel(FlowLayout(FlowLayout.LEFT, 2, 0)) {
  private var visibleUsers: List<RdUserModel> = emptyList()

  fun update(userManager: UserManager, lifetime: Lifetime) {
    // Once the lifetime has ended, the pane keeps its current labels.
    if (!lifetime.alive) return
    visibleUsers = getUsersForCirclePanel(visibleUsers, userManager)
    removeAll()
    for (user in visibleUsers) {
      add(JLabel(user.name.take(1)).apply { isOpaque = true; background = getBackgroundColor(user) })
    }
    revalidate()
    repaint()
  }
}
