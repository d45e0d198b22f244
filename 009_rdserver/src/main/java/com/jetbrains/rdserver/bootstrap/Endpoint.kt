package com.jetbrains.rdserver.bootstrap

/**
 * An [Identified] entity that exposes a numeric code.
 */
internal sealed interface Endpoint : Identified {

    fun code(): Int

}
