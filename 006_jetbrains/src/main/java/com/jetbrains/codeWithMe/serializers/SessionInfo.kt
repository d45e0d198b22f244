/*
 * Holds one session's details as an immutable value that kotlinx.serialization can encode and
 * decode.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.Serializable

/**
 * Decoding fails if name, projectId, role, host or guest is missing, because they have no
 * defaults; any other property may be absent.
 */
@Serializable
data class SessionInfo(
    val name: String,
    val projectId: String,
    val role: Role,
    val nickname: String? = null,
    val avatarUrl: String? = null,
    val host: Artifact,
    val guest: Artifact,
    val isReadOnly: Boolean = false,
    val members: List<Artifact>? = null,
    val backupHost: Artifact? = null,
    val settings: Platform? = null,
    val tags: Set<Capability>? = null,
    val enabled: Boolean? = null,
    val token: String? = null,
    val properties: Map<String, String>? = null,
    val locale: String? = null,
    val acceptsInvites: Boolean? = null
)
