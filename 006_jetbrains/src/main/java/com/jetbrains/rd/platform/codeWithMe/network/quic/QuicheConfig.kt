/*
 * Holds a native quiche config created on construction. Its two setters write an idle timeout,
 * fixed flow-control limits and the offered ALPN protocol list into that pointer.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicheCommon.toNativeSize
import com.sun.jna.Pointer
import java.time.Duration

internal class QuicheConfig {
  val pointer: Pointer = Quiche.library.quiche_config_new(Quiche.PROTOCOL_VERSION)

  fun setCommonSensibleOptions(idleTimeout: Duration) {
    with(Quiche.library) {
      quiche_config_set_max_idle_timeout(pointer, idleTimeout.toMillis())
      // The connection-wide data limit is ten times each stream's 1,000,000-byte limit.
      quiche_config_set_initial_max_data(pointer, 10_000_000)
      quiche_config_set_initial_max_stream_data_bidi_local(pointer, 1_000_000)
      quiche_config_set_initial_max_stream_data_bidi_remote(pointer, 1_000_000)
      quiche_config_set_initial_max_streams_bidi(pointer, 100)
    }
  }

  // ALPN wire format: each protocol name preceded by its length
  fun setSupportedProtocols(protocols: Array<String>) {
    // For example, ["ab", "c"] becomes the bytes 2, 'a', 'b', 1, 'c'.
    val wire = protocols.flatMap { protocol -> listOf(protocol.length.toByte()) + protocol.toByteArray().toList() }.toByteArray()
    // The Int result is widened so a negative code throws an IOException naming this call.
    QuicheCommon.assertQuicheError("quiche_config_set_application_protos",
                                   Quiche.library.quiche_config_set_application_protos(pointer, wire, wire.size.toNativeSize()).toLong())
  }
}
