/*
 * Exposes ValueModelSerializer as the kotlinx.serialization KSerializer for ValueModel values,
 * reachable through one serializer() call.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.KSerializer

object ValueSerializers {
    fun serializer(): KSerializer<ValueModel> = ValueModelSerializer
}
