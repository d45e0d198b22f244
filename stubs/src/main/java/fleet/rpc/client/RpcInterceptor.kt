// Stand-in for the host platform: an interceptor of an rpc client's calls and results.
package fleet.rpc.client

import com.intellij.openapi.extensions.ExtensionPointName
import fleet.rpc.core.RpcMessage

interface RpcInterceptor {
  suspend fun interceptCallRequest(request: RpcMessage.CallRequest): RpcMessage.CallRequest

  suspend fun interceptCallResult(displayName: String, result: RpcMessage.CallResult)
}

class RpcCausalityTimeout(message: String, cause: Throwable) : Exception(message, cause)

/** The host's rpc client: runs each call through the interceptors that the descriptors register. */
object RpcClient {
  val interceptors: ExtensionPointName<RpcInterceptor> = ExtensionPointName("com.intellij.rpcClientInterceptor")

  suspend fun call(displayName: String, request: RpcMessage.CallRequest, send: suspend (RpcMessage.CallRequest) -> RpcMessage.CallResult): RpcMessage.CallResult {
    val result = send(interceptors.extensionList.fold(request) { sent, interceptor -> interceptor.interceptCallRequest(sent) })
    interceptors.extensionList.forEach { it.interceptCallResult(displayName, result) }
    return result
  }
}
