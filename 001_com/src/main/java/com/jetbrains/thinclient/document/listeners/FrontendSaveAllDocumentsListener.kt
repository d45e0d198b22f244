/*
 * Before all documents are saved, submits a save-all request through the session's async executor,
 * then sets FrontendSaveAndSyncHandlerListener's marker when p.r() returns false.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.G.w.G.l
import com.intellij.ide.session.core.p
import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest
import com.jetbrains.thinclient.frontendAppSession

class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {
  private fun passThrough(t: l): l {
    return t
  }

  override fun beforeAllDocumentsSaving() {
    // The request is submitted before the check, so it goes out even when p.r() throws.
    FrontendAsyncRequestExecutor.getInstance(frontendAppSession).submitRequest(FrontendSaveAllRequest())
    try {
      if (!p.r()) {
        FrontendSaveAndSyncHandlerListener.setMarker("")
      }
    } catch (t: l) {
      throw passThrough(t)
    }
  }
}
