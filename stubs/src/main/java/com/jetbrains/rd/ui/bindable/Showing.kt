// Stand-in for the host platform: whether a component is showing, as an rd property.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import java.awt.Component
import java.awt.event.HierarchyEvent

fun Component.showingProperty(): IPropertyView<Boolean> {
  val property = Property(isShowing)
  addHierarchyListener { e ->
    if (e.changeFlags and HierarchyEvent.SHOWING_CHANGED.toLong() != 0L) property.value = isShowing
  }
  return property
}
