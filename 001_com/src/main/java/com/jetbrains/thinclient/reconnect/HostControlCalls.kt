package com.jetbrains.thinclient.reconnect

import com.intellij.openapi.extensions.PluginId
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.rd.framework.IProtocol

internal suspend fun IProtocol.isPluginEnabled(id: PluginId): Boolean =
  codeWithMeUnattendedHostControlModel.isPluginEnabled.startSuspending(id.idString)

internal suspend fun IProtocol.confirmReturnBack(): Boolean =
  codeWithMeUnattendedHostControlModel.confirmReturnBack.startSuspending(Unit)
