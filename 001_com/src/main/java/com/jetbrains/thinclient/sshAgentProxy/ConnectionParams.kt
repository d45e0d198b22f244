package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.util.text.nullize

/** How to reach the keys for the host: the local agent, or a key file (typed by the user, or else the one found by default). */
data class ConnectionParams(
  var forwardingType: ForwardingType = ForwardingType.LocalAgent,
  var filePath: String? = null,
  var autodetectedKeyPath: String? = null,
) {
  var keyPath: String
    get() = filePath.orEmpty()
    set(value) {
      filePath = value
    }

  val resolvedKeyPath: String
    get() = filePath.nullize(true) ?: autodetectedKeyPath.orEmpty()
}
