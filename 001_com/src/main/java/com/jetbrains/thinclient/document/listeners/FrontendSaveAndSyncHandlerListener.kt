/*
 * Forwards save-and-sync events to the frontend session as async requests: beforeRefresh submits a
 * refresh request, and beforeSave defers a settings-save request through invokeLater. Both paths
 * read the shared static marker and do nothing when it is null or no session exists.
 * FrontendSaveAllDocumentsListener also writes that marker.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.G.w.G.l
import com.intellij.ide.SaveAndSyncHandler
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.ide.session.core.p
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest
import com.jetbrains.thinclient.frontendAppSessionOrNull

class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  companion object {
    /**
     * Shared by all instances; the companion init below makes it non-null before first use.
     */
    private var marker: String? = null
    @JvmStatic
    fun getMarker(): String? {
      return marker
    }

    @JvmStatic
    fun setMarker(value: String?) {
      marker = value
    }

    init {
      if (getMarker() == null) {
        setMarker("")
      }
    }
  }

  override fun beforeRefresh() {
    val appSession = try {
      if (getMarker() == null) {
        return
      }
      frontendAppSessionOrNull ?: return
    } catch (t: l) {
      throw passThrough(t)
    }
    FrontendAsyncRequestExecutor.getInstance(appSession).submitRequest(FrontendRefreshRequest())
  }

  private fun passThrough(t: l): l {
    return t
  }

  override fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {
    // Read before the deferred block, so the check below sees the value at call time, while the
    // block checks the marker again when it runs.
    val currentMarker = getMarker()
    invokeLater {
      val appSession = try {
        if (getMarker() == null) {
          return@invokeLater
        }
        frontendAppSessionOrNull ?: return@invokeLater
      } catch (t: l) {
        throw passThrough(t)
      }
      beforeSave(appSession, task, forceExecuteImmediately)
    }
    // p.c runs only when the marker was null at call time; otherwise the method returns here.
    val flag = try {
      if (currentMarker != null) {
        return
      }
      p.r()
    } catch (t: l) {
      throw passThrough(t)
    }
    p.c(flag)
  }

  private fun beforeSave(
    appSession: ClientAppSession,
    task: SaveAndSyncHandler.SaveTask,
    forceExecuteImmediately: Boolean,
  ) {
    FrontendAsyncRequestExecutor.getInstance(appSession).submitRequest(
      FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately)
    )
  }
}
