// Stand-in for the host platform: runs requests after a delay on the UI thread until its parent is disposed.
package com.intellij.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.util.Disposer
import javax.swing.Timer

open class Alarm(parentDisposable: Disposable) : Disposable {
  private val timers = java.util.concurrent.CopyOnWriteArrayList<Timer>()
  @Volatile var isDisposed: Boolean = false
    private set

  init {
    Disposer.register(parentDisposable, this)
  }

  fun addRequest(request: Runnable, delayMillis: Int) = addRequest(request, delayMillis, null)

  fun addRequest(request: Runnable, delayMillis: Int, modalityState: ModalityState?) {
    if (isDisposed) return
    val timer = Timer(delayMillis, null)
    timer.isRepeats = false
    timer.addActionListener {
      timers.remove(timer)
      if (!isDisposed) request.run()
    }
    timers.add(timer)
    timer.start()
  }

  fun cancelAllRequests(): Int {
    val count = timers.size
    timers.forEach { it.stop() }
    timers.clear()
    return count
  }

  override fun dispose() {
    isDisposed = true
    cancelAllRequests()
  }
}
