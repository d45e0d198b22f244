package com.jetbrains.thinclient

import com.intellij.openapi.application.StandInApplication
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.connection.ClientSessionListener
import fleet.rpc.client.RpcClient
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

// The host reaches these classes only through 001's descriptor; each then stops on its own empty table
class DescriptorJoinsTest {
  @Test
  fun sessionStartReachesTheSshAgentProxy() {
    val session = object : ClientAppSession {
      override val isController: Boolean = true
      override fun <T : Any> getService(serviceClass: Class<T>): T? = null
    }
    val bus = StandInApplication().messageBus
    val error = assertThrows<LinkageError> { bus.syncPublisher(ClientSessionListener.TOPIC).appSessionInitialized(LifetimeDefinition(), session) }
    assertTrue(error.stackTraceToString().contains("SshAgentProxyEndPoint"))
  }

  @Test
  fun rpcCallsRunThroughTheCausalityInterceptor() {
    val error = assertThrows<LinkageError> { runBlocking { RpcClient.call("call", RpcMessage.CallRequest()) { RpcMessage.CallResult() } } }
    assertTrue(error.stackTraceToString().contains("ClientCausalityRequestInterceptor"))
  }
}
