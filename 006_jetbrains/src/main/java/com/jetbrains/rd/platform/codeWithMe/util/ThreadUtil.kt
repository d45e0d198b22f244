package com.jetbrains.rd.platform.codeWithMe.util

object ThreadUtil {
  // interrupts the thread and waits a little for it to end
  @JvmStatic
  fun gracefullyJoinThread(thread: Thread, timeoutMs: Long = 1000) {
    if (thread === Thread.currentThread()) return
    thread.interrupt()
    thread.join(timeoutMs)
  }
}
