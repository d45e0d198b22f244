/*
 * Wraps a client id string, so equal strings give equal ids.
 */
package com.jetbrains.codeWithMe.model

data class RdUserId(val clientIdValue: String)
