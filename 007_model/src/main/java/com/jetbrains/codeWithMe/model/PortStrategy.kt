/*
 * One of two values that every RdForwardedPort carries as its portStrategy.
 */
package com.jetbrains.codeWithMe.model

enum class PortStrategy { ERROR_WHEN_BUSY, REASSIGN_WHEN_BUSY }
