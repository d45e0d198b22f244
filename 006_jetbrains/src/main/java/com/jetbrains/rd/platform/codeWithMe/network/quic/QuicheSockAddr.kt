/*
 * Turns an InetSocketAddress into zeroed native memory shaped as sockaddr_in or sockaddr_in6,
 * ready to pass to quiche together with its length.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.net.Inet4Address
import java.net.InetSocketAddress

// a socket address laid out as the native struct sockaddr_in / sockaddr_in6 (Linux layout)
internal class QuicheSockAddr(val quicheSockAddr: Pointer, private val length: Int) {
  val nativeSize: NativeSize get() = NativeSize(length.toLong())

  fun size(): Int = length
}

private const val AF_INET: Short = 2
private const val AF_INET6: Short = 10

internal val InetSocketAddress.quicheSockAddr: QuicheSockAddr
  get() {
    val ip = address.address
    // 16 and 28 are the sizes of sockaddr_in and sockaddr_in6.
    val length = if (address is Inet4Address) 16 else 28
    val memory = Memory(length.toLong()).apply { clear() }
    memory.setShort(0, if (address is Inet4Address) AF_INET else AF_INET6)
    // The port is stored in network byte order: 8080 (0x1F90) is written as 0x1F, then 0x90.
    memory.setByte(2, (port shr 8).toByte())
    memory.setByte(3, port.toByte())
    // An IPv4 address starts at offset 4. An IPv6 address starts at 8, after the four flow-info
    // bytes that clear() left as zero.
    memory.write(if (address is Inet4Address) 4 else 8, ip, 0, ip.size)
    return QuicheSockAddr(memory, length)
  }
