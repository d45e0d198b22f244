/*
 * Checks that constructing ByteChannelFrameTransport over a pipe-backed channel throws an
 * ExceptionInInitializerError caused by a StringIndexOutOfBoundsException, and that the channel
 * stays open. PipeChannel turns a java.nio Pipe into a single ByteChannel: reads come from the
 * source end and writes go to the sink end.
 */
package com.jetbrains.rd.platform.codeWithMe.transport

import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.nio.channels.Pipe
import java.nio.channels.spi.AbstractSelectableChannel
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ByteChannelFrameTransportTest {
  // The transport's encoded string table is empty in the first commit (see README): it fails at load
  // and leaves the channel it was given untouched.
  @Test
  fun framedTransportFailsAtLoadOnItsEmptyStringTable() {
    val lifetime = LifetimeDefinition()
    val pipe = Pipe.open()
    val channel = PipeChannel(pipe)
    try {
      val error = assertThrows<ExceptionInInitializerError> { ByteChannelFrameTransport(lifetime, "test", channel) }
      assertInstanceOf(StringIndexOutOfBoundsException::class.java, error.cause)
      assertTrue(channel.isOpen)
    }
    finally {
      lifetime.terminate()
      channel.close()
    }
  }

  private class PipeChannel(private val pipe: Pipe) : java.nio.channels.ByteChannel {
    override fun read(dst: java.nio.ByteBuffer): Int = pipe.source().read(dst)
    override fun write(src: java.nio.ByteBuffer): Int = pipe.sink().write(src)
    /**
     * The channel counts as open only while both ends are open, so closing either end makes the
     * whole channel report closed.
     */
    override fun isOpen(): Boolean = pipe.source().isOpen && pipe.sink().isOpen
    override fun close() = listOf<AbstractSelectableChannel>(pipe.source(), pipe.sink()).forEach { it.close() }
  }
}
