/*
 * Exposes SizeModelSerializer as the kotlinx.serialization KSerializer for SizeModel values,
 * reachable through one serializer() call.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.KSerializer

object SizeSerializers {
    fun serializer(): KSerializer<SizeModel> = SizeModelSerializer
}
