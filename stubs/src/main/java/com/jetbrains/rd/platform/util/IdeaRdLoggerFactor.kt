// Stand-in for the host platform: the rd logger factory that logs through the IDE logger.
package com.jetbrains.rd.platform.util

import com.jetbrains.rd.util.ILoggerFactory

object IdeaRdLoggerFactor : ILoggerFactory
