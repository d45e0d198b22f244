// Stand-in for the host platform: the side of a protocol whose ids are made.
package com.jetbrains.rd.framework

enum class IdKind { Client, Server }

class Identities(val dynamicKind: IdKind)

class Serializers(val marshallersProvider: Any?)

/** The transport a protocol sends its messages through. */
interface IWire
