/*
 * Exposes every CommonNotifications.DisplayId string value as a balloon id through the statistics
 * BalloonIdsHolder interface.
 */
package com.intellij.cwm.plugin.common.statistics

import com.intellij.cwm.plugin.common.CommonNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.internal.statistic.collectors.fus.ui.BalloonIdsHolder

class CwmBalloonIdsHolder : BalloonIdsHolder {

    /**
     * The list is rebuilt from the enum on each call, so newly added DisplayId constants appear
     * with no change here.
     */
    override fun getBalloonIds(): List<String> = CommonNotifications.DisplayId.values().map { it.value }
}
