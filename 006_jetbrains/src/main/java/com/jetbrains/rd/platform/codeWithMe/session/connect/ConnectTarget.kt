package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.jetbrains.rd.platform.codeWithMe.channel.StringPool
import com.jetbrains.rd.util.lifetime.Lifetime

// one way to reach the other side; startTransport gives null when this way leads nowhere
interface ConnectTarget {
  val name: String

  fun transportType(): StringPool

  suspend fun startTransport(lifetime: Lifetime): ConnectionHandle?
}
