// Stand-in for the host platform: the telemetry manager handing out OpenTelemetry meters.
package com.intellij.platform.diagnostic.telemetry

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.metrics.Meter

object TelemetryManager {
  @JvmStatic fun getMeter(scope: Scope): Meter = GlobalOpenTelemetry.getMeter(scope.name)
}
