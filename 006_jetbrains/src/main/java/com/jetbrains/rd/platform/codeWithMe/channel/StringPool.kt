package com.jetbrains.rd.platform.codeWithMe.channel

// the kind of a transport, named by its protocol
data class StringPool(private val protocolName: String) {
  fun protocolName(): String = protocolName
}
