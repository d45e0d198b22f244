/*
 * Exposes ObjectModelSerializer as the kotlinx.serialization KSerializer for ObjectModel values,
 * reachable through one serializer() call.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.KSerializer

object ObjectSerializers {
    fun serializer(): KSerializer<ObjectModel> = ObjectModelSerializer
}
