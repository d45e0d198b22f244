// Stand-in for the host platform: the scheduler the frontend's protocol runs its messages on, one at a time, until its lifetime ends.
package com.jetbrains.rdclient.protocol

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.threading.SingleThreadScheduler

class RdDispatcher(lifetime: Lifetime) : IScheduler by SingleThreadScheduler(lifetime, "RdDispatcher")
