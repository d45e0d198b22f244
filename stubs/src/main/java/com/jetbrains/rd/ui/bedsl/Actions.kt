// Stand-in for the host platform: attaches client-side shortcuts and double clicks to control models.
package com.jetbrains.rd.ui.bedsl

import com.intellij.openapi.actionSystem.ShortcutSet
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithActions
import com.jetbrains.rd.util.lifetime.Lifetime

private fun BeControl.withActions(): BeControlWithActions = this as? BeControlWithActions ?: BeControlWithActions(this)

fun BeControl.withCustomShortcut(lifetime: Lifetime, shortcut: ShortcutSet, consume: Boolean, action: () -> Unit): BeControl =
  withActions().also { control ->
    val entry = shortcut to action
    control.shortcuts.add(entry)
    lifetime.onTermination { control.shortcuts.remove(entry) }
  }

fun BeControl.withDoubleClick(lifetime: Lifetime, action: () -> Unit): BeControl =
  withActions().also { control ->
    control.doubleClick = action
    lifetime.onTermination { control.doubleClick = null }
  }
