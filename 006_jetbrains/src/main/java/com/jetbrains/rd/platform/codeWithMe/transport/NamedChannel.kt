/*
 * Pairs a coroutine channel with a name, which is read through name().
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import kotlinx.coroutines.channels.Channel

internal class NamedChannel<T>(private val name: String, val channel: Channel<T>) {
  fun name(): String = name
}
