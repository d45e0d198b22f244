/*
 * Builds, stores and reloads DirBlockMap indexes for directories under storagePath, one subfolder
 * per directory named by getPathHash. register writes the protobuf-encoded map to a filemap file
 * plus a path.txt holding the directory path, and get and getAllIndexes decode it back. Freshness
 * compares file modification times, and a stale index is deleted during that check, so reads fail
 * after any change until register runs again.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.io.File
import java.io.FileInputStream
import java.nio.charset.StandardCharsets
import java.nio.file.Files
import java.nio.file.Path
import kotlin.io.path.Path
import kotlin.io.path.createDirectories
import kotlin.io.path.createFile
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.notExists
import kotlin.io.path.outputStream
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.protobuf.ProtoBuf

@OptIn(ExperimentalSerializationApi::class)
class IndexManager(private val storagePath: String) {

  /**
   * Creates the storage root up front so getAllIndexes can list it before any register call.
   */
  init {
    val path = Path(storagePath)
    if (path.notExists()) path.createDirectories()
  }

  fun register(dir: String): DirBlockMap {
    // A fresh stored index is reused; a stale one was just deleted by the check, so it is rebuilt.
    if (isBlockMapExists(dir)) return get(dir)
    if (Path(dir).notExists()) throw RuntimeException("The directory $dir does not exist")

    val result = createDirBlockMap(dir)

    // store index in `storagePath` + hash of `dir`
    val pathToIndex = getPathToIndex(dir)
    if (!pathToIndex.parent.exists()) pathToIndex.parent.createDirectories()
    if (pathToIndex.notExists()) pathToIndex.createFile()
    pathToIndex.outputStream().buffered().use {
      it.write(ProtoBuf.encodeToByteArray(DirBlockMap.serializer(), result))
    }

    // create file which contains path to the indexed folder
    val pathToDestination = pathToIndex.parent.resolve("path.txt")
    if (pathToDestination.notExists()) pathToDestination.createFile()
    // The folder name is derived from dir, so this file is how getAllIndexes recovers the original
    // path.
    pathToDestination.outputStream().use { it.write(dir.toByteArray(Charsets.UTF_8)) }

    return result
  }

  fun register(dirs: List<String>): Map<String, DirBlockMap> =
    dirs.associate { it to register(it) }

  fun get(dir: String): DirBlockMap {
    if (!isBlockMapExists(dir)) throw RuntimeException("Index does not exist for directory $dir")
    val bytes = FileInputStream(getPathToIndex(dir).toFile()).use { it.readAllBytes() }
    return ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), bytes)
  }

  fun getAllIndexes(): Map<String, DirBlockMap> =
    File(this.storagePath).list()!!.map {
      // each entry is an index folder holding the indexed path in path.txt
      val bytes = FileInputStream(File(File(this.storagePath, it), "path.txt")).use { stream -> stream.readAllBytes() }
      val indexedDir = String(bytes, StandardCharsets.UTF_8)
      indexedDir to get(indexedDir)
    }.toMap()

  private fun isBlockMapExists(dir: String): Boolean {
    val pathToIndex = getPathToIndex(dir)
    if (!pathToIndex.exists()) return false
    val indexCreationTime = Files.getLastModifiedTime(pathToIndex)
    val parent = File(dir)

    // walkTopDown includes dir itself, so touching it or anything beneath it after the index was
    // written makes the index stale; equal times count as fresh.
    if (parent.walkTopDown().any {
        Files.getLastModifiedTime(it.toPath()) > indexCreationTime
      }) {
      pathToIndex.deleteExisting()
      return false
    }
    return true
  }

  private fun getPathToIndex(dir: String): Path =
    Path(storagePath, getPathHash(dir)).resolve("filemap")

}
