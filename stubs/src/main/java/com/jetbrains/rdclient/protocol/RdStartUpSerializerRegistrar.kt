// Stand-in for the host platform: extensions that register serializers on a new protocol.
package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Serializers

interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    @JvmField val EP_NAME: ExtensionPointName<RdStartUpSerializerRegistrar> = ExtensionPointName.create("com.intellij.rdclient.startUpSerializerRegistrar")
  }
}
