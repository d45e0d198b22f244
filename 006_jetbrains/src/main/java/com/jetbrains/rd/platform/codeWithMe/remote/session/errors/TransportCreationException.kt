/*
 * An exception type for failures to create a transport, carrying only a message.
 */
package com.jetbrains.rd.platform.codeWithMe.remote.session.errors

class TransportCreationException(message: String) : Exception(message)
