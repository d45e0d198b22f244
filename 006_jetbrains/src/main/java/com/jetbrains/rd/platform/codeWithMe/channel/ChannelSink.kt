/*
 * Declares a single member, the implementer's name.
 */
package com.jetbrains.rd.platform.codeWithMe.channel

interface ChannelSink {
  val name: String
}
