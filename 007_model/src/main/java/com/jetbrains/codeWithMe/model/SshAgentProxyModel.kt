/*
 * Arguments of identity and sign requests, each carrying the requesting process's pid and optional
 * details. A sign result has a success subclass holding signature bytes and a bare failure
 * subclass.
 */
package com.jetbrains.codeWithMe.model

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
