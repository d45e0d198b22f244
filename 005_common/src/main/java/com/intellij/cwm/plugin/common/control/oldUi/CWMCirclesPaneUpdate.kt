/*
 * Holds a pane, UserManager and Lifetime so that execute can refresh the pane later with no
 * arguments.
 */
package com.intellij.cwm.plugin.common.control.oldUi

import com.intellij.cwm.plugin.common.users.UserManager
import com.jetbrains.rd.util.lifetime.Lifetime

internal class CWMCirclesPaneUpdate(
  private val pane: CWMCirclesPane,
  private val userManager: UserManager,
  private val lifetime: Lifetime
) {
  fun execute() {
    pane.update(userManager, lifetime)
  }
}
