/*
 * Tests IndexManager in a temporary directory. Registering a folder yields a map of its files,
 * with chunks, by relative path, and get and getAllIndexes return that same map. A missing folder
 * or an unregistered index throws.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import java.nio.file.Files
import java.nio.file.Path
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir

class IndexManagerTest {
  @Test
  fun registerStoresIndexThatReadsBack(@TempDir tmp: Path) {
    val dir = Files.createDirectories(tmp.resolve("data"))
    Files.writeString(dir.resolve("a.txt"), "hello")
    Files.createDirectories(dir.resolve("sub"))
    // 70,000 bytes are expected to split into two chunks in the checks below.
    Files.write(dir.resolve("sub/b.bin"), ByteArray(70_000) { it.toByte() })
    val manager = IndexManager(tmp.resolve("store").toString())

    val map = manager.register(dir.toString())
    // Names are paths relative to the registered folder, using / separators, listed in this order.
    assertEquals(listOf("a.txt", "sub/b.bin"), map.fileInfos.map { it.name })
    assertEquals(2, map.fileInfos[1].chunks.size)

    assertEquals(map, manager.get(dir.toString()))
    assertEquals(mapOf(dir.toString() to map), manager.getAllIndexes())
  }

  @Test
  fun missingDirectoryAndMissingIndexAreRefused(@TempDir tmp: Path) {
    val manager = IndexManager(tmp.resolve("store").toString())
    assertThrows<RuntimeException> { manager.register(tmp.resolve("absent").toString()) }
    // tmp itself exists but was never registered, so get must throw.
    assertThrows<RuntimeException> { manager.get(tmp.toString()) }
  }
}
