// Usage statistics of sessions: each event is written to the log.
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RdUserModel

object CodeWithMeLifecycleUsagesCollector {
  object CodeWithMeLifecycleLogger {
    /**
     * The logger is keyed by the outer object's class, so all three events share its log category.
     */
    private val log = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

    /**
     * Each message is built from the user's name alone, so two users with the same name produce
     * identical lines.
     */
    fun onCircleLeftClickStart(user: RdUserModel) = log.info("circle left click start: ${user.name}")
    fun onCircleLeftClickStop(user: RdUserModel) = log.info("circle left click stop: ${user.name}")
    fun onCircleRightClick(user: RdUserModel) = log.info("circle right click: ${user.name}")
  }
}
