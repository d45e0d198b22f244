// Stand-in for the host platform: the rd pretty-printer's one-line form of a value.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = when (this) {
  null -> "<null>"
  is ByteArray -> "byte[$size]"
  is java.nio.ByteBuffer -> "ByteBuffer(position=${position()}, limit=${limit()}, capacity=${capacity()})"
  is java.net.InetSocketAddress -> "$hostString:$port"
  else -> toString()
}
