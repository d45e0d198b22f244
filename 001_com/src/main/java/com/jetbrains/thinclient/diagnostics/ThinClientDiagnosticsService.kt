package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.rd.framework.impl.RdCall

@Service(Service.Level.PROJECT)
class ThinClientDiagnosticsService(private val project: Project) {
  // Answered by the host with the fingerprints of its project
  val getFingerprintsCall: RdCall<Unit, FingerprintsData> = RdCall()

  suspend fun getFingerprints(): FingerprintsData = getFingerprintsCall.startSuspending(Unit)

  companion object {
    fun getInstance(project: Project): ThinClientDiagnosticsService = project.service()
  }
}
