/*
 * Socket states, of which LISTENING is the only value.
 */
package com.jetbrains.codeWithMe.model

enum class SocketState { LISTENING }
