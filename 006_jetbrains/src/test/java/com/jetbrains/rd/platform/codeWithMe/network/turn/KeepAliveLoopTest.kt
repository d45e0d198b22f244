package com.jetbrains.rd.platform.codeWithMe.network.turn

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import org.ice4j.TransportAddress
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class KeepAliveLoopTest {
  // The loop's encoded string table is empty in the first commit (see README): it fails at load and
  // the client's keep-alive flag stays down.
  @Test
  fun keepAliveLoopFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    val client = object : TurnClient() {
      override val activeAllocationOrNull: Allocation? = null
      override val socket = object : Socket { override val peersByChannel = emptyMap<Int, ChannelBinding>() }
      override fun refreshAllocation() {}
      override fun channelBind(channelNumber: Int, peer: TransportAddress) {}
    }
    val error = assertThrows<ExceptionInInitializerError> { KeepAliveLoop(client, lifetime, 10) }
    assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
    assertFalse(client.isKeepAliveThreadRunning.get())
    lifetime.terminate()
  }
}
