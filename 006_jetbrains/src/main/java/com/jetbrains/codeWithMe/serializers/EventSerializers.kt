/*
 * Exposes ChecksumSerializer as the kotlinx.serialization KSerializer for Checksum values,
 * reachable through one serializer() call.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.KSerializer

object EventSerializers {
    fun serializer(): KSerializer<Checksum> = ChecksumSerializer
}
