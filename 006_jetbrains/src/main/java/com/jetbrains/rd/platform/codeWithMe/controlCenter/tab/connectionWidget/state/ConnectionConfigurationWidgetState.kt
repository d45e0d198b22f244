/*
 * Groups five stored durations and three panel flags. The two ping delays default to milliseconds
 * and the other three durations to seconds, all with an amount of 0. Every panel starts expanded.
 */
package com.jetbrains.rd.platform.codeWithMe.controlCenter.tab.connectionWidget.state

import com.intellij.openapi.components.BaseState
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

// The stored settings of the connection config widget.
@ApiStatus.Internal
class ConnectionConfigurationWidgetState : BaseState() {
  /**
   * These nested states are val, so their own fields change while the objects themselves are never
   * replaced.
   */
  val delayPingDirect: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty(DurationUnit.MILLISECONDS))
  val delayPingUi: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty(DurationUnit.MILLISECONDS))
  val connectionIdleTimeout: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val pingsInterval: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())
  val transportLifetimeTerminationDelay: ConnectionConfigDurationStateProperty by property(ConnectionConfigDurationStateProperty())

  var pingPanelExpanded: Boolean by property(true)
  var connectionStatePanelExpanded: Boolean by property(true)
  var connectionConfigPanelExpanded: Boolean by property(true)
}
