// Stand-in for the host platform: builders of clickable client-side controls.
package com.jetbrains.rd.ui.bedsl

import com.jetbrains.ide.model.uiautomation.BeButton
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.rd.util.lifetime.Lifetime

/** A button that runs [action] on each click for the lifetime. */
fun button(text: String, lifetime: Lifetime, action: () -> Unit): BeButton =
  BeButton(text).also { it.click.advise(lifetime) { action() } }

/** A link that runs [action] on each click for the lifetime. */
fun link(text: String, lifetime: Lifetime, action: () -> Unit): BeLink =
  BeLink(text).also { it.click.advise(lifetime) { action() } }
