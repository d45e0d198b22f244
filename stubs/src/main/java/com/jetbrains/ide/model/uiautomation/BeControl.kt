// Stand-in for the host platform: the rd model of a client-side control.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

open class BeControl {
  val enabled: Property<Boolean> = Property(true)
  val visible: Property<ControlVisibility> = Property(ControlVisibility.Visible)
  val tooltip: Property<String?> = Property(null)
}

enum class ControlVisibility { Visible, Hidden, Collapsed }

open class BeLabel(text: String) : BeControl() {
  val text: Property<String> = Property(text)
}
