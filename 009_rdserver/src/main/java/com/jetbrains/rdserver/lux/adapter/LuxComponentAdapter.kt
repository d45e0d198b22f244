/*
 * Wraps a host window for remote display. Each adapter gets an id that is unique in the process,
 * and its disposable is disposed when the lifetime ends. It counts as bound once a connection is
 * set. Draw operations are only counted here, and flush resets the count.
 */
package com.jetbrains.rdserver.lux.adapter

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.services.LuxHostConnection
import java.awt.Dialog
import java.awt.Window
import java.util.concurrent.atomic.AtomicInteger

// A host window shown on the client; it collects draw operations and sends them when flushed
abstract class LuxComponentAdapter(val window: Window, val lifetime: Lifetime) {
  /**
   * Ids start at 1 and grow across all adapter kinds, so the third adapter made in the process
   * gets 3.
   */
  val luxId: Int = idCounter.incrementAndGet()
  val disposable: Disposable = Disposer.newDisposable()
  private val pendingDrawOperations = AtomicInteger()

  @Volatile var connection: LuxHostConnection? = null
    private set

  val session: ClientAppSession? get() = connection?.session

  val isBound: Boolean get() = connection != null

  init {
    // Anything registered under disposable is released when the window's lifetime terminates.
    lifetime.onTermination { Disposer.dispose(disposable) }
  }

  fun bindTo(connection: LuxHostConnection) {
    // Nothing sets this back to null, so an adapter stays bound once it is bound.
    this.connection = connection
  }

  fun collectDrawOperation() {
    pendingDrawOperations.incrementAndGet()
  }

  fun drawOperationsCollected(): Int = pendingDrawOperations.get()

  fun flush() {
    pendingDrawOperations.set(0)
  }

  override fun toString(): String = "${javaClass.simpleName}#$luxId"

  private companion object {
    val idCounter = AtomicInteger()
  }
}

class LuxDialogAdapter(val dialog: Dialog, lifetime: Lifetime) : LuxComponentAdapter(dialog, lifetime) {
  val isModal: Boolean get() = dialog.isModal
}

class LuxFrameAdapter(window: Window, lifetime: Lifetime) : LuxComponentAdapter(window, lifetime)

class LuxPanelAdapter(window: Window, lifetime: Lifetime) : LuxComponentAdapter(window, lifetime)
