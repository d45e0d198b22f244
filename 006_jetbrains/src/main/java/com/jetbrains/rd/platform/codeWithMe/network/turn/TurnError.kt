/*
 * An exception type for TURN failures that carries only a message.
 */
package com.jetbrains.rd.platform.codeWithMe.network.turn

class TurnError(message: String) : Exception(message)
