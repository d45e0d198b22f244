/*
 * Exposes ListModelSerializer as the kotlinx.serialization KSerializer for ListModel values,
 * reachable through one serializer() call.
 */
package com.jetbrains.codeWithMe.serializers

import kotlinx.serialization.KSerializer

object ListSerializers {
    fun serializer(): KSerializer<ListModel> = ListModelSerializer
}
