// Stand-in for the host platform: an interceptor of an rpc client's calls and results.
package fleet.rpc.client

import fleet.rpc.core.RpcMessage

interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest

  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult)
}

class RpcCausalityTimeout(message: String, cause: Throwable) : Exception(message, cause)
