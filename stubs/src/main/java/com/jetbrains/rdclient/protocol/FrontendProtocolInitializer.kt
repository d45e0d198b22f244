// Stand-in for the host platform: extensions that set up a new frontend protocol.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.IProtocol

interface FrontendProtocolInitializer {
  fun initialize(protocol: IProtocol)

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<FrontendProtocolInitializer> = ExtensionPointName.create("com.intellij.rdclient.protocolInitializer")
  }
}
