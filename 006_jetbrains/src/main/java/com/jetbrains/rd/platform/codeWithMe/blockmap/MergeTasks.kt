package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.RecursiveAction

/** Where the chunks of the local directories lie: chunk hash to a local file and its chunk. */
fun Map<String, DirBlockMap>.createLocalBlockMaps(): Map<String, Pair<File, Chunk>> {
  val result = HashMap<String, Pair<File, Chunk>>()
  for ((dir, blockMap) in this) {
    for (fileInfo in blockMap.fileInfos) {
      for (chunk in fileInfo.chunks) result.putIfAbsent(chunk.hash, File(dir, fileInfo.name) to chunk)
    }
  }
  return result
}

/** The chunks of [file] that no local file holds, to be fetched from the release. */
fun DirBlockMap.findRemoteChunks(file: FileInfo, localChunks: Map<String, Pair<File, Chunk>>): List<Chunk> =
  file.chunks.filter { it.hash !in localChunks }

/** Gives the output file its full length, so that chunks can be written at their offsets. */
class CreateFileTask(private val file: FileInfo, private val outputPath: String) : RecursiveAction() {
  override fun compute() {
    RandomAccessFile(File(outputPath, file.name), "rw").use { output ->
      output.setLength(file.chunks.maxOfOrNull { it.offset + it.length } ?: 0)
    }
  }
}

/** Downloads the [chunks] of [file] that the release holds and writes them at their offsets. */
class NetFileTask(
  private val file: FileInfo,
  private val chunks: List<Chunk>,
  private val remoteChunks: Map<String, Chunk>,
  private val releaseGetter: ReleaseGetter,
  private val outputPath: String
) : RecursiveAction() {
  override fun compute() {
    RandomAccessFile(File(outputPath, file.name), "rw").use { output ->
      for (chunk in chunks) {
        val remoteChunk = remoteChunks[chunk.hash] ?: throw RuntimeException("The release has no chunk ${chunk.hash} of ${file.name}")
        val bytes = releaseGetter.get("chunks/${remoteChunk.hash}")
        output.seek(chunk.offset)
        output.write(bytes, 0, chunk.length)
      }
    }
  }
}

/** Copies the chunks of [file] that local files hold into the output file. */
class CopyChunksFromFileTask(
  localDirs: Map<String, DirBlockMap>,
  remote: DirBlockMap,
  private val localChunks: Map<String, Pair<File, Chunk>>,
  private val file: FileInfo,
  private val outputPath: String
) : RecursiveAction() {
  override fun compute() {
    RandomAccessFile(File(outputPath, file.name), "rw").use { output ->
      for (chunk in file.chunks) {
        val (localFile, localChunk) = localChunks[chunk.hash] ?: continue
        val bytes = ByteArray(localChunk.length)
        RandomAccessFile(localFile, "r").use { input ->
          input.seek(localChunk.offset)
          input.readFully(bytes)
        }
        output.seek(chunk.offset)
        output.write(bytes)
      }
    }
  }
}
