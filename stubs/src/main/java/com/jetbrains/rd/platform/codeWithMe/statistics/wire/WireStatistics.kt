// Stand-in for the host platform: the traffic statistics of a wire, kept in total or per rd entity.
package com.jetbrains.rd.platform.codeWithMe.statistics.wire

import com.jetbrains.rd.platform.codeWithMe.statistics.entities.wire.RemoteStatistics
import java.util.concurrent.ConcurrentHashMap

enum class StatisticsMode { Total, PerEntity }

class WireStatistics(private val mode: StatisticsMode) {
  private val entities = ConcurrentHashMap<Long, RemoteStatistics>()

  fun statisticsMode(): StatisticsMode = mode

  fun statisticsFor(rdid: Long): RemoteStatistics = entities.getOrPut(rdid) { RemoteStatistics(rdid) }
}
