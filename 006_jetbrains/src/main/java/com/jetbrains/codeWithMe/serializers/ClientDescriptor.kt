/*
 * Holds a client's name, version, download URL, capability set and optional plugin and JRE details
 * as one serializable value object.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, and properties with defaults may be missing from
 * decoded input. clientId and jreUrl are still serialized, but any Kotlin reference to them fails
 * to compile at ERROR level.
 */
@Serializable
data class ClientDescriptor(
    val name: String,
    val version: String,
    @Deprecated(message = "Do not use, only compatibleClientUrl defines a unique ID for client", level = DeprecationLevel.ERROR)
    val clientId: String,
    val clientUrl: String?,
    @Deprecated(message = "Do not use, only compatibleJreUrl defines a unique ID for jre", level = DeprecationLevel.ERROR)
    val jreUrl: String?,
    val capabilities: Set<Capability>,
    val plugins: List<PluginInfo>? = null,
    val jreVersion: String? = null,
    val jreVendor: String? = null
)
