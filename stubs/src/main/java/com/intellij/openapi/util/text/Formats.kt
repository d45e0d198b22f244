// Stand-in for the host platform: human-readable formatting of durations.
package com.intellij.openapi.util.text

import java.time.Duration

object Formats {
  @JvmStatic
  fun formatDuration(duration: Duration): String = formatDuration(duration.toMillis())

  @JvmStatic
  fun formatDuration(millis: Long): String = when {
    millis < 1000 -> "$millis ms"
    millis < 60_000 -> "${millis / 1000} s ${millis % 1000} ms"
    else -> "${millis / 60_000} m ${millis / 1000 % 60} s"
  }
}
