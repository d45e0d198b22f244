// Stand-in for the host platform: the data context of a component.
package com.intellij.ide

import com.intellij.openapi.actionSystem.DataContext
import java.awt.Component

/**
 * This stub's context answers null for every id, ignoring the component and registered providers,
 * unlike the platform's, which asks the component's providers.
 */
open class DataManager {
  open fun getDataContext(component: Component?): DataContext = DataContext { null }

  companion object {
    private val shared by lazy { DataManager() }

    @JvmStatic fun getInstance(): DataManager = shared

    private val providers = java.util.Collections.synchronizedMap(java.util.WeakHashMap<Component, com.intellij.openapi.actionSystem.DataProvider>())

    @JvmStatic fun registerDataProvider(component: Component, provider: com.intellij.openapi.actionSystem.DataProvider) {
      providers[component] = provider
    }

    @JvmStatic fun removeDataProvider(component: Component) {
      providers.remove(component)
    }

    @JvmStatic fun getDataProvider(component: Component): com.intellij.openapi.actionSystem.DataProvider? = providers[component]
  }
}
