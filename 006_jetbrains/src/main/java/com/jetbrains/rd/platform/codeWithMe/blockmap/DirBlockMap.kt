/*
 * Builds a protobuf-ready map of a directory. For each file, in path order, it records the SHA-256
 * of each 64 KiB chunk together with the chunk's offset and length. It also gives a hash that
 * identifies a directory path.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.File
import java.security.MessageDigest
import kotlinx.serialization.Serializable
import kotlinx.serialization.protobuf.ProtoNumber

private const val CHUNK_SIZE = 64 * 1024

@Serializable
data class Chunk(@ProtoNumber(1) val hash: String, @ProtoNumber(2) val offset: Long = 0, @ProtoNumber(3) val length: Int = 0)

@Serializable
data class FileInfo(@ProtoNumber(1) val name: String, @ProtoNumber(2) val chunks: List<Chunk> = emptyList())

@Serializable
data class DirBlockMap(@ProtoNumber(1) val fileInfos: List<FileInfo> = emptyList())

private fun sha256Hex(bytes: ByteArray, length: Int = bytes.size): String {
  val digest = MessageDigest.getInstance("SHA-256")
  digest.update(bytes, 0, length)
  /**
   * Each byte becomes two lowercase hex digits, so the result is 64 characters long.
   */
  return digest.digest().joinToString("") { "%02x".format(it) }
}

/** Splits every file below [dir] into fixed-size chunks and records the hash of each. */
fun createDirBlockMap(dir: String): DirBlockMap {
  val root = File(dir)
  // Sorting by path keeps the file order the same between runs.
  val fileInfos = root.walkTopDown().filter { it.isFile }.sortedBy { it.path }.map { file ->
    val chunks = mutableListOf<Chunk>()
    file.inputStream().buffered().use { input ->
      val buffer = ByteArray(CHUNK_SIZE)
      var offset = 0L
      while (true) {
        // readNBytes fills the whole buffer unless the file ends first, so every chunk except the
        // last is 65536 bytes. For example, a 150000-byte file gives lengths 65536, 65536 and
        // 18928 at offsets 0, 65536 and 131072. An empty file gives no chunks.
        val read = input.readNBytes(buffer, 0, buffer.size)
        if (read <= 0) break
        chunks.add(Chunk(sha256Hex(buffer, read), offset, read))
        offset += read
      }
    }
    FileInfo(file.relativeTo(root).invariantSeparatorsPath, chunks)
  }.toList()
  return DirBlockMap(fileInfos)
}

/** A file-name-safe hash of the absolute, normalised form of [dir]. */
fun getPathHash(dir: String): String =
  sha256Hex(File(dir).absoluteFile.normalize().path.toByteArray(Charsets.UTF_8))
