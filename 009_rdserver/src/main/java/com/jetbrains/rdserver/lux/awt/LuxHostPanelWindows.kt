/*
 * A dialog and an undecorated window each hold one component centred in a BorderLayout and create
 * their own LuxPanelAdapter on the given lifetime. They also record originalParent and
 * layoutSource as given.
 */
package com.jetbrains.rdserver.lux.awt

import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxPanelAdapter
import java.awt.BorderLayout
import java.awt.Component
import java.awt.Container
import java.awt.Window
import javax.swing.JDialog
import javax.swing.JWindow

// A host window made to carry one component to the client
interface LuxWindowWithAdapter {
  val adapter: LuxPanelAdapter
}

class LuxHostPanelDialog(
  lifetime: Lifetime,
  owner: Window,
  component: Component,
  val originalParent: Container?,
  val layoutSource: LuxLayoutSource,
) : JDialog(owner), LuxWindowWithAdapter {
  override val adapter: LuxPanelAdapter = LuxPanelAdapter(this, lifetime)

  init {
    contentPane.layout = BorderLayout()
    // Swing removes the component from its previous parent here, and originalParent is the only
    // record of that parent.
    contentPane.add(component, BorderLayout.CENTER)
  }
}

class LuxHostPanelWindow(
  lifetime: Lifetime,
  owner: Window,
  component: Component,
  val originalParent: Container?,
  val layoutSource: LuxLayoutSource,
) : JWindow(owner), LuxWindowWithAdapter {
  override val adapter: LuxPanelAdapter = LuxPanelAdapter(this, lifetime)

  init {
    contentPane.layout = BorderLayout()
    contentPane.add(component, BorderLayout.CENTER)
  }
}
