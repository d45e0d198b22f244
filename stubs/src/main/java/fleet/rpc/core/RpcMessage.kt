// Stand-in for the host platform: messages of the rpc protocol, each with its meta data.
package fleet.rpc.core

import kotlinx.serialization.json.JsonElement

sealed class RpcMessage {
  data class CallRequest(val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()

  data class CallResult(val meta: Map<String, JsonElement> = emptyMap()) : RpcMessage()
}
