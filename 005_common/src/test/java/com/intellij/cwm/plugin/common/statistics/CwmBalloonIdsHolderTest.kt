/*
 * Loads every registered balloon id holder, keeps the plugin's own one, and checks that it lists
 * every display id value in enum order. The single call fails if no such holder is registered, or
 * if several are.
 */
package com.intellij.cwm.plugin.common.statistics

import com.intellij.cwm.plugin.common.CommonNotifications
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class CwmBalloonIdsHolderTest {
  @Test
  fun registeredHolderListsEveryDisplayId() {
    val holders = PluginDescriptors.extensions["com.intellij.statistics.balloonIdsHolder"].orEmpty()
      .map { PluginDescriptors.instantiate(it.loadClass(it["implementation"]!!)) as BalloonIdsHolder }
      .filterIsInstance<CwmBalloonIdsHolder>()

    assertEquals(CommonNotifications.DisplayId.entries.map { it.value }, holders.single().getBalloonIds())
  }
}
