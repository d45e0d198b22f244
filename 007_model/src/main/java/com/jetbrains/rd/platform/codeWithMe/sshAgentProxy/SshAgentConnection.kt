// Own rd-platform API kept beside the protocol model: a connection to an SSH agent and the agent protocol's command codes.
package com.jetbrains.rd.platform.codeWithMe.sshAgentProxy

import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult

interface SshAgentConnection {
  /** Pairs of (key blob, comment). */
  fun requestIdentities(arg: RequestIdentitiesArg): List<Pair<ByteArray, ByteArray>>
  fun sign(arg: SignRequestArg): SignRequestResult
}

enum class SSH_AGENT_COMMAND(val value: Byte) {
  SSH_AGENT_FAILURE(5),
  SSH_AGENT_SUCCESS(6),
  SSH_AGENTC_REQUEST_IDENTITIES(11),
  SSH_AGENT_IDENTITIES_ANSWER(12),
  SSH_AGENTC_SIGN_REQUEST(13),
  SSH_AGENT_SIGN_RESPONSE(14),
  SSH_AGENTC_EXTENSION(27),
}
