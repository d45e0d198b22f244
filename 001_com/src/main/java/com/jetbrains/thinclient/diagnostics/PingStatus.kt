/*
 * Maps each ping status subtype to the metrics status of matching severity; the `when` needs no
 * else branch.
 */
package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.platform.codeWithMe.unattendedHost.metrics.MetricsStatus

fun PingStatus.Companion.Status.toMetricStatus() = when (this) {
    is PingStatus.Companion.Status.Normal -> MetricsStatus.NORMAL
    is PingStatus.Companion.Status.Warning -> MetricsStatus.WARNING
    is PingStatus.Companion.Status.Danger -> MetricsStatus.DANGER
}
