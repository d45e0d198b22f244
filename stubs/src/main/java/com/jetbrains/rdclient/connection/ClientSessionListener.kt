// Stand-in for the host platform: told when the frontend's application session is set up.
package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.Topic
import com.jetbrains.rd.util.lifetime.Lifetime

interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, appSession: ClientAppSession)

  companion object {
    @JvmField val TOPIC: Topic<ClientSessionListener> = Topic.create("ClientSessionListener", ClientSessionListener::class.java)
  }
}
