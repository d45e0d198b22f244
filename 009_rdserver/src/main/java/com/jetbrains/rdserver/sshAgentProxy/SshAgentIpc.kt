/*
 * An SSH agent endpoint is named by a key. A factory checks, generates and creates keys, open
 * starts listening, accept hands out the streams of one connection, and close and cleanup end it.
 */
package com.jetbrains.rdserver.sshAgentProxy

import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Local endpoint that SSH clients connect to as to an SSH agent.
 */
abstract class SshAgentIpc(private val key: String) : Closeable {
  /**
   * Closing the streams runs the callback the endpoint supplied, not the streams' own close.
   */
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val onClose: () -> Unit) : Closeable {
    override fun close() = onClose()
  }

  fun getKey(): String = key

  @Throws(IOException::class)
  abstract fun open()

  abstract fun isOpen(): Boolean

  @Throws(IOException::class)
  abstract fun accept(): Streams

  abstract fun getRequesterProcessInfo(): SshRequesterProcessInfo

  abstract fun cleanup()
}

interface SshAgentIpcFactory {
  fun exists(key: String): Boolean
  fun generateKey(): String
  fun create(key: String): SshAgentIpc
}

internal object SshAgentIpcService {
  fun getActionTimestamps(): LongArray? = null
}
