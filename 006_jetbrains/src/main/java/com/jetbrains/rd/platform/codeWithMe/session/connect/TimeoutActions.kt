package com.jetbrains.rd.platform.codeWithMe.session.connect

import com.jetbrains.rd.platform.codeWithMe.remote.transport.frames.Frame
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

// waits for the first creator that gives a ready transport
internal class StartTimeoutAction(
  private val result: CompletableFuture<ConnectionHandle>,
  private val sessionName: String,
) : suspend (CoroutineScope) -> ConnectionHandle {
  override suspend fun invoke(scope: CoroutineScope): ConnectionHandle = result.await()

  override fun toString(): String = "StartTimeoutAction($sessionName)"
}

// waits for the other side's answer to the transport descriptor
internal class TransportTimeoutAction(
  private val handle: ConnectionHandle,
) : suspend (CoroutineScope) -> Frame {
  override suspend fun invoke(scope: CoroutineScope): Frame = handle.receive()
}
