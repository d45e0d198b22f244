// Stand-in for the host platform: an extension that lists the balloon ids a plugin shows.
package com.intellij.internal.statistic.collectors.fus.ui

interface BalloonIdsHolder {
  fun getBalloonIds(): List<String>
}
