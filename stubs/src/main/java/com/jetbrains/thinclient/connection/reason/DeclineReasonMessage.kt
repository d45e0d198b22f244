// Stand-in for the host platform: the text a guest is shown for a decline reason.
package com.jetbrains.thinclient.connection.reason

import com.jetbrains.rd.platform.codeWithMe.decline.DeclineReason
import com.jetbrains.thinclient.PlatformFrontendSplitBundle

class DeclineReasonMessage(private val reason: DeclineReason) {
  fun text(): String = PlatformFrontendSplitBundle.message("connection.declined." + reason.name)
}
