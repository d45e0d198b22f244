package com.jetbrains.thinclient.sshAgentProxy

/** How long the user's answer in the access dialog holds. */
enum class ProvideAccessType {
  AllowForThisRequest,
  AllowForSession,
}
