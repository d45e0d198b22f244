// Stand-in for the host platform: the rd model of a tree grid and its lines.
package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.Property

enum class BeScrollSettings { NONE, AUTOSCROLL_TO_SELECTION }

class BeTreeGridLine(val content: BeControl?) : BeControl() {
  val isSelected: Property<Boolean> = Property(false)
  val children: MutableList<BeTreeGridLine> = java.util.concurrent.CopyOnWriteArrayList()
}

class BeTreeGridConfiguration {
  val autoScroll: Property<BeScrollSettings> = Property(BeScrollSettings.NONE)
}

class BeTreeGrid(val fakeRoot: BeTreeGridLine = BeTreeGridLine(null)) : BeControl() {
  val configuration: BeTreeGridConfiguration = BeTreeGridConfiguration()
}

/** A control that also reacts to shortcuts and double clicks on the client. */
class BeControlWithActions(val control: BeControl) : BeControl() {
  val shortcuts: MutableList<Pair<com.intellij.openapi.actionSystem.ShortcutSet, () -> Unit>> = java.util.concurrent.CopyOnWriteArrayList()
  var doubleClick: (() -> Unit)? = null
}
