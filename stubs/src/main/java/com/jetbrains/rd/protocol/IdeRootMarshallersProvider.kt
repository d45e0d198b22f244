// Stand-in for the host platform: the provider of the IDE's root serializers.
package com.jetbrains.rd.protocol

object IdeRootMarshallersProvider
