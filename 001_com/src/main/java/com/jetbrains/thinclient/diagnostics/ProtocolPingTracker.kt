package com.jetbrains.thinclient.diagnostics

import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import javax.swing.SwingUtilities
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Measures round trips to the host while the wire is connected: straight, and started from the UI thread.
class ProtocolPingTracker(lifetime: Lifetime, private val model: CodeWithMeDiagnosticsModel, connected: IPropertyView<Boolean>) {
  private val direct = Property(0)
  private val uiThread = Property(0)
  val pingDirect: IPropertyView<Int> get() = direct
  val pingUiThread: IPropertyView<Int> get() = uiThread

  init {
    connected.view(lifetime) { connectedLifetime, isConnected ->
      if (isConnected) connectedLifetime.coroutineScope.launch {
        while (true) {
          direct.value = measure()
          val queued = System.nanoTime()
          val started = kotlinx.coroutines.CompletableDeferred<Long>()
          SwingUtilities.invokeLater { started.complete(System.nanoTime()) }
          val wait = ((started.await() - queued) / 1_000_000).toInt()
          uiThread.value = wait + measure()
          delay(PING_INTERVAL_MS)
        }
      }
    }
  }

  private suspend fun measure(): Int {
    val start = System.nanoTime()
    model.ping.startSuspending(Unit)
    return ((System.nanoTime() - start) / 1_000_000).toInt()
  }

  private companion object {
    const val PING_INTERVAL_MS = 5_000L
  }
}
