// Stand-in for the host platform: data keys of selected items.
package com.intellij.openapi.actionSystem

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")
  @JvmField val SELECTED_ITEMS: DataKey<Array<out Any>> = DataKey.create("selectedItems")
}
