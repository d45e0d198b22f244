/*
 * Helpers for quiche's C interface: they turn negative result codes into error names or
 * IOExceptions, recognise the done code, and convert between C byte booleans, Kotlin booleans and
 * NativeSize.
 */
package com.jetbrains.rd.platform.codeWithMe.network.quic

import com.ochafik.lang.jnaerator.runtime.NativeSize
import java.io.IOException

internal object QuicheCommon {
  private const val QUICHE_ERR_DONE = -1L

  /**
   * The order matters, because code -n maps to index n-1. For example, -3 gives
   * QUICHE_ERR_UNKNOWN_VERSION, and codes beyond the list fall back to "quiche error N".
   */
  private val errorNames = listOf(
    "QUICHE_ERR_DONE", "QUICHE_ERR_BUFFER_TOO_SHORT", "QUICHE_ERR_UNKNOWN_VERSION", "QUICHE_ERR_INVALID_FRAME",
    "QUICHE_ERR_INVALID_PACKET", "QUICHE_ERR_INVALID_STATE", "QUICHE_ERR_INVALID_STREAM_STATE",
    "QUICHE_ERR_INVALID_TRANSPORT_PARAM", "QUICHE_ERR_CRYPTO_FAIL", "QUICHE_ERR_TLS_FAIL", "QUICHE_ERR_FLOW_CONTROL",
    "QUICHE_ERR_STREAM_LIMIT", "QUICHE_ERR_FINAL_SIZE", "QUICHE_ERR_CONGESTION_CONTROL", "QUICHE_ERR_STREAM_STOPPED",
    "QUICHE_ERR_STREAM_RESET", "QUICHE_ERR_ID_LIMIT", "QUICHE_ERR_OUT_OF_IDENTIFIERS", "QUICHE_ERR_KEY_UPDATE",
    "QUICHE_ERR_CRYPTO_BUFFER_EXCEEDED",
  )

  // quiche reports errors as negative results: -1 is the first name, -2 the second, ...
  fun getQuicheErrorName(code: Int): String = errorNames.getOrNull(-code - 1) ?: "quiche error $code"

  /**
   * Zero and positive results pass; any negative one throws, including done (-1).
   */
  fun assertQuicheError(operation: String, result: Long) {
    if (result < 0) throw IOException("$operation: ${getQuicheErrorName(result.toInt())}")
  }

  fun Long.isQuicheErrDone(): Boolean = this == QUICHE_ERR_DONE

  /**
   * Any non-zero byte counts as true, not only 1.
   */
  fun Byte.toBoolean(): Boolean = this != 0.toByte()

  fun Boolean.toByte(): Byte = if (this) 1 else 0

  fun Int.toNativeSize(): NativeSize = NativeSize(toLong())
}
