/*
 * Exposes RecordModelSerializer as the kotlinx.serialization KSerializer for RecordModel values,
 * reachable through one serializer() call.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.KSerializer

object RecordSerializers {
    fun serializer(): KSerializer<RecordModel> = RecordModelSerializer
}
