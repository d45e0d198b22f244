package com.jetbrains.rd.platform.codeWithMe.blockmap.misc

import java.util.zip.DataFormatException
import java.util.zip.Inflater

/** Inflates the zlib data of [source] until [target] is full. */
fun decompress(source: ByteArray, target: ByteArray) {
  val inflater = Inflater()
  try {
    inflater.setInput(source)
    var offset = 0
    while (offset < target.size) {
      val read = inflater.inflate(target, offset, target.size - offset)
      if (read == 0 && (inflater.finished() || inflater.needsInput())) throw DataFormatException("Data ends after $offset of ${target.size} bytes")
      offset += read
    }
  }
  finally {
    inflater.end()
  }
}
