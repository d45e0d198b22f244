// Stand-in for the host platform: a project service giving stable numeric ids to objects.
package com.jetbrains.rd.platform.codeWithMe

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class ThreadSafeIdHolder {
  private val ids = ConcurrentHashMap<Any, Long>()
  private val next = AtomicLong()

  fun getId(value: Any): Long = ids.computeIfAbsent(value) { next.incrementAndGet() }
}
