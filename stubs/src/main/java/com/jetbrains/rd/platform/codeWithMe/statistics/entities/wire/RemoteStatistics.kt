// Stand-in for the host platform: the wire traffic counted for one rd entity.
package com.jetbrains.rd.platform.codeWithMe.statistics.entities.wire

class RemoteStatistics(val rdid: Long)
