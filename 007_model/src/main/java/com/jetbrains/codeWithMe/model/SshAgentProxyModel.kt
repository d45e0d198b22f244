package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

class SshRequesterProcessInfo(
  val pid: Int,
  val executable: String?,
  val fullCommandLine: String?,
  val processTree: String?,
)

class RequestIdentitiesArg(val requesterProcess: SshRequesterProcessInfo)

class SignRequestArg(
  val keyBlob: ByteArray,
  val data: ByteArray,
  val flags: UInt,
  val requesterProcess: SshRequesterProcessInfo,
  val comment: String?,
)

abstract class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

class SshAgentProxyModel {
  val enabled: Property<Boolean> = Property(false)
  /** Answers pairs of (key blob, comment). */
  val requestIdentities: RdCall<RequestIdentitiesArg, List<Pair<ByteArray, ByteArray>>> = RdCall()
  val signRequest: RdCall<SignRequestArg, SignRequestResult> = RdCall()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class) { SshAgentProxyModel() }
