/*
 * Binds the native quiche QUIC library through JNA. Quiche loads the library lazily, and
 * QuicheLibrary declares the C functions that are called. Native sizes are passed as NativeSize
 * and C booleans as Byte. A config pointer comes from quiche_config_new, is filled in by setters,
 * and goes to quiche_connect, which returns a connection handle. The quiche_conn_* calls then take
 * that handle, and it is released last with quiche_conn_free.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.nio.ByteBuffer

// the native quiche library, loaded on first use
internal object Quiche {
  /**
   * QuicheConfig passes this version to quiche_config_new.
   */
  const val PROTOCOL_VERSION: Int = 1

  /**
   * Native.load runs on first access rather than at class load, so a missing library fails only
   * there. Because Kotlin's lazy does not cache a thrown initializer, the next access tries to
   * load again.
   */
  val library: QuicheLibrary by lazy { Native.load("quiche", QuicheLibrary::class.java) }
}

/**
 * Function names must match the C symbols JNA resolves, so they keep quiche's underscores.
 */
@Suppress("FunctionName")
internal interface QuicheLibrary : Library {
  fun quiche_config_new(version: Int): Pointer
  fun quiche_config_set_application_protos(config: Pointer, protos: ByteArray, protosLen: NativeSize): Int
  fun quiche_config_set_max_idle_timeout(config: Pointer, millis: Long)
  fun quiche_config_set_initial_max_data(config: Pointer, value: Long)
  fun quiche_config_set_initial_max_stream_data_bidi_local(config: Pointer, value: Long)
  fun quiche_config_set_initial_max_stream_data_bidi_remote(config: Pointer, value: Long)
  fun quiche_config_set_initial_max_streams_bidi(config: Pointer, value: Long)

  /**
   * Takes native socket addresses with their lengths, as built by
   * InetSocketAddress.quicheSockAddr.
   */
  fun quiche_connect(serverName: String, scid: ByteArray, scidLen: NativeSize,
                     local: Pointer, localLen: NativeSize, peer: Pointer, peerLen: NativeSize,
                     config: Pointer): PointerByReference
  fun quiche_conn_timeout_as_millis(conn: PointerByReference): Long
  fun quiche_conn_timeout_as_nanos(conn: PointerByReference): Long
  /**
   * Returns the number of bytes processed, or a negative quiche error code that QuicheCommon can
   * name or turn into an exception.
   */
  fun quiche_conn_recv(conn: PointerByReference, buf: ByteBuffer, bufLen: NativeSize, info: quiche_recv_info): NativeSize
  fun quiche_conn_send(conn: PointerByReference, out: ByteBuffer, outLen: NativeSize, info: quiche_send_info): NativeSize
  fun quiche_conn_on_timeout(conn: PointerByReference)
  /**
   * Byte results are C booleans, and QuicheCommon.toBoolean reads any non-zero value as true.
   */
  fun quiche_conn_is_established(conn: PointerByReference): Byte
  fun quiche_conn_is_in_early_data(conn: PointerByReference): Byte
  fun quiche_conn_is_closed(conn: PointerByReference): Byte
  /**
   * Returns an iterator that quiche_stream_iter_next advances by writing each stream id into
   * streamId; quiche_stream_iter_free must release it afterwards.
   */
  fun quiche_conn_readable(conn: PointerByReference): Pointer
  fun quiche_stream_iter_next(iter: Pointer, streamId: LongByReference): Byte
  fun quiche_stream_iter_free(iter: Pointer)
  /**
   * The fin buffer is where the native side reports whether the stream ended.
   */
  fun quiche_conn_stream_recv(conn: PointerByReference, streamId: Long, out: ByteBuffer, bufLen: NativeSize, fin: ByteBuffer): NativeSize
  fun quiche_conn_stream_send(conn: PointerByReference, streamId: Long, buf: ByteArray, bufLen: NativeSize, fin: Byte): NativeSize
  fun quiche_conn_close(conn: PointerByReference, app: Byte, err: Long, reason: Pointer, reasonLen: NativeSize): Int
  /**
   * Frees the native connection, so no call may use the handle after this.
   */
  fun quiche_conn_free(conn: PointerByReference)
}
