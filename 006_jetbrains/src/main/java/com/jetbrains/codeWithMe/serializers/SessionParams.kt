/*
 * Serializable session parameters: name is required, and every other field defaults to null when
 * absent.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.Serializable

@Serializable
data class SessionParams(
  val name: String,
  val title: String? = null,
  val path: String? = null,
  val host: String? = null,
  val token: String? = null,
  val version: String? = null
)
