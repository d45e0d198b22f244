/*
 * Describes one connection as kotlinx-serialization data; both URIs are converted by
 * UriSerializer, and fields with a null default may be left out of input when decoding.
 */
package com.jetbrains.codeWithMe.serializers

import java.net.URI
import kotlinx.serialization.Serializable

@Serializable
data class ConnectionInfo(
  val name: String,
  val description: String? = null,
  @Serializable(with = UriSerializer::class) val primaryUri: URI,
  @Serializable(with = UriSerializer::class) val secondaryUri: URI,
  val auth: Credentials? = null,
  val capabilities: Set<Capability>,
  val version: String? = null,
  val plugins: List<PluginInfo>,
  val timeout: Int? = null,
  val settings: Artifact? = null
) {
  /**
   * An empty companion still lets extension functions be declared on ConnectionInfo.Companion.
   */
  companion object
}
