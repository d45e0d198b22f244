// Stand-in for the host platform: the id of a client (the local one or a guest) on whose behalf code runs.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmStatic val localId: ClientId = ClientId("Host")

    private val currentId = ThreadLocal<ClientId?>()

    @JvmStatic val current: ClientId get() = currentId.get() ?: localId

    @JvmStatic val currentOrNull: ClientId? get() = currentId.get()

    @JvmStatic fun isCurrentlyUnderLocalId(): Boolean = current == localId

    @JvmStatic fun <T> withExplicitClientId(clientId: ClientId, action: () -> T): T = withClientId(clientId, action)

    /** Runs [action] with [clientId] as the current client. */
    @JvmStatic fun <T> withClientId(clientId: ClientId, action: () -> T): T {
      val previous = currentId.get()
      currentId.set(clientId)
      try {
        return action()
      }
      finally {
        currentId.set(previous)
      }
    }
  }
}
