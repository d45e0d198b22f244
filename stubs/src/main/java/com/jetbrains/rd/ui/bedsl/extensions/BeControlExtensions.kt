// Stand-in for the host platform: helpers that wrap or show and hide client-side controls.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility

fun BeControl.inCollapsiblePanel(title: String, isExpanded: Boolean): BeCollapsiblePanel = BeCollapsiblePanel(title, this, isExpanded)

fun BeControl.setVisibility(isVisible: Boolean) {
  visible.set(if (isVisible) ControlVisibility.Visible else ControlVisibility.Collapsed)
}
