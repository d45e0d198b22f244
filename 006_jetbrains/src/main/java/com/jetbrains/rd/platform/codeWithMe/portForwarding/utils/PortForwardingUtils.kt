/*
 * Port-forwarding helpers: a scheduler attached to each RdConnection through a synchronized weak
 * map, a readable port-state line, and conversions between the two socket address types.
 */
package com.jetbrains.rd.platform.codeWithMe.portForwarding.utils

import com.jetbrains.codeWithMe.model.RdConnection
import com.jetbrains.codeWithMe.model.RdPortState
import com.jetbrains.codeWithMe.model.RdSocketAddress
import com.jetbrains.rd.util.reactive.IScheduler
import java.net.InetSocketAddress
import java.util.WeakHashMap

/**
 * Weak keys let a connection be garbage-collected together with its entry.
 */
private val connectionSchedulers = WeakHashMap<RdConnection, IScheduler>()

var RdConnection.scheduler: IScheduler?
  get() = synchronized(connectionSchedulers) { connectionSchedulers[this] }
  @JvmName("assignScheduler")
  set(value) {
    synchronized(connectionSchedulers) {
      // Assigning null removes the entry instead of storing null.
      if (value == null) connectionSchedulers.remove(this) else connectionSchedulers[this] = value
    }
  }

fun RdConnection.setScheduler(scheduler: IScheduler) {
  this.scheduler = scheduler
}

/**
 * Produces text such as "state host:80 (message)"; a null address prints as "null", and a missing
 * error adds nothing.
 */
fun RdPortState.readable(): String = "$state ${socketAddress?.let { "${it.host}:${it.port}" }}" + (errorMessage?.let { " ($it)" } ?: "")

fun InetSocketAddress.toRdSocketAddress(): RdSocketAddress = RdSocketAddress(hostString, port)

fun RdSocketAddress.toSocketAddress(): InetSocketAddress = InetSocketAddress(host, port)
