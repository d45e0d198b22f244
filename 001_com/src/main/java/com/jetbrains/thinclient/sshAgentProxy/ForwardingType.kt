package com.jetbrains.thinclient.sshAgentProxy

/** Where the keys offered to the host come from. */
enum class ForwardingType {
  LocalAgent,
  SpecifiedKey,
}
