/*
 * getLog asks the client over an rd call for a transmission request, and transmitLog takes such a
 * request and suspends until the session's FileTransmission service has received the file.
 */
package com.jetbrains.rdserver.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.diagnostics.FileTransmission
import kotlinx.coroutines.future.await
import java.io.File

class BackendDiagnosticsHost(private val session: ClientAppSession) {
  // Answered by the client with the request under which it sends its log archive
  val getLogCall: RdCall<Unit, FileTransmissionRequest?> = RdCall()

  /**
   * Suspends until the client answers, and a null answer leaves nothing to pass to transmitLog.
   */
  suspend fun getLog(): FileTransmissionRequest? = getLogCall.startSuspending(Unit)

  companion object {
    // Both host objects are session services, so each client session has its own.
    fun getInstance(session: ClientAppSession): BackendDiagnosticsHost = session.service()

    fun transmissionHost(session: ClientAppSession): FileTransmission = session.service()
  }
}

internal suspend fun transmitLog(request: FileTransmissionRequest, sourceName: String, session: ClientAppSession): File =
  BackendDiagnosticsHost.transmissionHost(session).receiveFileAsync(request).await()
