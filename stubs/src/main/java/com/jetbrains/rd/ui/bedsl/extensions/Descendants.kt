// Stand-in for the host platform: walks a control model tree.
package com.jetbrains.rd.ui.bedsl.extensions

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithActions
import com.jetbrains.ide.model.uiautomation.BeDecoratedControl
import com.jetbrains.ide.model.uiautomation.BeTreeGrid
import com.jetbrains.ide.model.uiautomation.BeTreeGridLine
import com.jetbrains.ide.model.uiautomation.BeCollapsiblePanel
import com.jetbrains.ide.model.uiautomation.BeGrid
import com.jetbrains.ide.model.uiautomation.BeScrollablePanel

private fun BeControl.children(): List<BeControl> = when (this) {
  is BeDecoratedControl -> listOf(control)
  is BeControlWithActions -> listOf(control)
  is BeGrid -> rows.flatten()
  is BeScrollablePanel -> listOf(content)
  is BeCollapsiblePanel -> listOf(content)
  is BeTreeGrid -> listOf(fakeRoot)
  is BeTreeGridLine -> listOfNotNull(content) + children
  else -> emptyList()
}

/** This control and all controls inside it, depth first. */
fun BeControl.descendants(): Sequence<BeControl> = sequence {
  yield(this@descendants)
  for (child in children()) yieldAll(child.descendants())
}

inline fun <reified T : BeControl> BeControl.descendantsOfType(): Sequence<T> = descendants().filterIsInstance<T>()
