/*
 * Holds what a settings search session needs but installs no painter, and offers a cast of
 * configurables to TopComponentProvider.
 */
package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ConfigurableGroup
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import javax.swing.JComponent

// Search highlighting of settings pages; the client does its own, so nothing is painted on the host
internal class BackendSpotlightsManager(
  private val project: Project?,
  private val groups: List<ConfigurableGroup>,
  private val session: RemoteSettingsSession,
  private val lifetime: Lifetime,
  private val scope: CoroutineScope,
) {
  /**
   * Callers can rely on this leaving the component untouched.
   */
  fun installSpotlightPainter(component: JComponent, configurable: Configurable, lifetime: Lifetime) {
  }
}

/**
 * Returns null instead of throwing for configurables that do not implement TopComponentProvider.
 */
internal fun Configurable.asTopComponentProvider(): Configurable.TopComponentProvider? = this as? Configurable.TopComponentProvider
