// Stand-in for the host platform: a scheduler running queued actions on a background thread of its own until its lifetime ends.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler

fun createBackgroundScheduler(lifetime: Lifetime, name: String): IScheduler = SingleThreadScheduler(lifetime, name)
