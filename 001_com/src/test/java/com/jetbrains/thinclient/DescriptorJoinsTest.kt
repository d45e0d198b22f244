package com.jetbrains.thinclient

import com.intellij.openapi.application.StandInApplication
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.connection.ClientSessionListener
import fleet.rpc.client.RpcClient
import fleet.rpc.core.RpcMessage
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.logging.Handler
import java.util.logging.LogRecord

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

  // The interceptor that cannot be created is logged and left out; the call goes on
  @Test
  fun rpcCallsRunThroughTheCausalityInterceptor() {
    val logged = mutableListOf<LogRecord>()
    java.util.logging.Logger.getLogger("#" + ExtensionPointName::class.java.name).addHandler(object : Handler() {
      override fun publish(record: LogRecord) { logged += record }
      override fun flush() {}
      override fun close() {}
    })
    assertNotNull(runBlocking { RpcClient.call("call", RpcMessage.CallRequest()) { RpcMessage.CallResult() } })
    assertTrue(logged.any { it.message.contains("ClientCausalityRequestInterceptor") && it.thrown is LinkageError })
  }
}
