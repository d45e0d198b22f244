package com.intellij.platform.frontend.split

import com.jetbrains.thinclient.reconnect.ConnectionUtils

object FrontendProcessInfo {
  private var processInfo: IntArray? = null

  init {
   if (currentProcessInfo() == null) updateProcessInfo(IntArray(3))
  }

  val isController: Boolean
    get() = ConnectionUtils.current.isHost

  // While process info is set, a guest is any process that is not the controller.
  val isGuest: Boolean
    get() = if (currentProcessInfo() != null) !isController else isController

  @JvmStatic
  fun updateProcessInfo(info: IntArray?) {
    processInfo = info
  }

  @JvmStatic
  fun currentProcessInfo() = processInfo
}
