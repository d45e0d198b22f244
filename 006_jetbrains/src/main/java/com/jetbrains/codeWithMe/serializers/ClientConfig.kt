/*
 * Holds a product's client configuration as one immutable serializable record, covering identity,
 * client and JRE artifacts, URLs, versions, checksum, platform, capability tags and launcher
 * details.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.Serializable

/**
 * Fields without defaults must be present when decoding under default settings, even nullable ones
 * like clientVersion. The error-level deprecations block Kotlin references to clientId and
 * jreVersion, yet both still take part in serialization.
 */
@Serializable
data class ClientConfig(
  val productCode: String,
  val productName: String,
  val clientArtifact: Artifact? = null,
  val jreArtifact: Artifact? = null,
  val clientUrl: String,
  @Deprecated(message = "Do not use, only compatibleClientUrl defines a unique ID for client",
              level = DeprecationLevel.ERROR)
  val clientId: String,
  val clientVersion: String?,
  @Deprecated(message = "Do not use, only compatibleJreUrl defines a unique ID for jre",
              level = DeprecationLevel.ERROR)
  val jreVersion: String?,
  val checksum: Checksum? = null,
  val artifacts: List<Artifact>,
  val extraArtifact: Artifact? = null,
  val platform: Platform? = null,
  val tags: Set<Capability>,
  val launcherName: String? = null,
  val launcherVersion: String? = null,
  val launcherArtifact: Artifact? = null
)
