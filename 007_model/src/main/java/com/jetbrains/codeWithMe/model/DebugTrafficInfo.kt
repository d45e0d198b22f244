/*
 * Pairs a counter with raw bytes, the payload of RdConnection's traffic signals.
 */
package com.jetbrains.codeWithMe.model

class DebugTrafficInfo(val counter: Int, val bytes: ByteArray)
