/*
 * A host and port pair, where equality compares both fields.
 */
package com.jetbrains.codeWithMe.model

data class RdSocketAddress(val host: String, val port: Int)
