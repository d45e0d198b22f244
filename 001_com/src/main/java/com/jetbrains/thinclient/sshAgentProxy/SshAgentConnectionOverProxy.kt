package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jcraft.jsch.agentproxy.Buffer
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SSH_AGENT_COMMAND
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the host's agent requests from an ssh-agent reached through [agentProxy]. */
class SshAgentConnectionOverProxy(private val agentProxy: AgentProxy) : SshAgentConnection {
  override fun requestIdentities(arg: RequestIdentitiesArg): List<Pair<ByteArray, ByteArray>> =
    agentProxy.identities.map { it.blob to it.comment }

  override fun sign(arg: SignRequestArg): SignRequestResult {
    // AgentProxy.sign() sends no flags, so the request is built here to keep the host's flags (e.g. rsa-sha2-256)
    val buffer = Buffer(arg.keyBlob.size + arg.data.size + 17)
    buffer.putInt(arg.keyBlob.size + arg.data.size + 13)
    buffer.putByte(SSH_AGENT_COMMAND.SSH_AGENTC_SIGN_REQUEST.value)
    buffer.putString(arg.keyBlob)
    buffer.putString(arg.data)
    buffer.putInt(arg.flags.toInt())
    agentProxy.connector.query(buffer)
    if (buffer.getByte() != SSH_AGENT_COMMAND.SSH_AGENT_SIGN_RESPONSE.value.toInt()) return FailureSignRequestResult()
    return SuccessSignRequestResult(buffer.string)
  }
}
