/*
 * Rebuilds a directory tree under outputPath from a remote block map by reusing local data and
 * downloading what is left. merge submits three downloads through ReleaseGetter: a sizes file, a
 * compressed block map and a compressed chunk list. It builds local block maps while they run,
 * checks each download against the digest-verified sizes, then decompresses and ProtoBuf-decodes
 * it. It then runs three phases in strict order, each fully joined before the next: CreateFileTask
 * per file, NetFileTask for files with pending chunks, and CopyChunksFromFileTask per file. The
 * companion object supplies every message and algorithm name through decryptString, which decodes
 * each one lazily and caches it.
 */
package com.jetbrains.rd.platform.codeWithMe.blockmap

import com.jetbrains.rd.platform.codeWithMe.blockmap.misc.decompress
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.protobuf.ProtoBuf
import java.nio.charset.StandardCharsets
import java.nio.file.Path
import java.nio.file.Paths
import java.security.MessageDigest
import java.util.Base64
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.ForkJoinTask

/**
 * The two parallelism parameters size the download pool and the two write pools that merge
 * creates.
 */
class DirMerger(
    private val localDirs: Map<String, DirBlockMap>,
    private val desiredVersion: DesiredVersion,
    private val outputPath: String,
    private val NET_PARALLELISM : Int = 3,
    private val WRITE_PARALLELISM : Int = 5
) {
    /**
     * Prints the elapsed seconds after each stage, for example 2500 ms printed as 2.5.
     */
    fun merge(){
        // The truncated Long is the key passed to every decryptString call in merge, so the same
        // id and seed always reach the same cached slot.
        val stringKey = 53155488527481L.toInt()
        var startTs = System.currentTimeMillis()

        // This pool serves the three initial downloads and is reused for the NetFileTask phase.
        val pool = ForkJoinPool(NET_PARALLELISM)
        val releaseGetter = ReleaseGetter(desiredVersion)
        // The three downloads are submitted before createLocalBlockMaps runs, so network transfer
        // overlaps the local scan.
        val sizesFileFuture = DownloadFile(decryptString(973325820 - (-3733).toChar().code, 973325820 - (-12700).toChar().code, stringKey), releaseGetter)
        pool.submit(sizesFileFuture)
        val readFileFuture = DownloadFile(decryptString(973325820 - (-3738).toChar().code, 973325820 - (-3974).toChar().code, stringKey), releaseGetter)
        pool.submit(readFileFuture)
        val shortChunksByteBufferFuture = DownloadFile(decryptString(973325820 - (-3739).toChar().code, 973325820 - (-7482).toChar().code, stringKey), releaseGetter)
        pool.submit(shortChunksByteBufferFuture)

        val remoteDirToDirBlockMap = localDirs.createLocalBlockMaps()
        // Blocks until the sizes file arrives; any format or digest mismatch aborts the merge
        // before other downloads are used.
        val sizes = getSizes(sizesFileFuture)

        val readFileCompressedBuffer = readFileFuture.get()
        // sizes.first holds (decompressed, compressed) for the block map; a length mismatch throws
        // instead of decompressing a truncated or altered buffer.
        val readFileByteArray = if (readFileCompressedBuffer.size == sizes.first.second)
            sizes.first.first
        else throw RuntimeException(decryptString(973325820 - (-3736).toChar().code, -973194750 + -(-8401).toChar().code, stringKey))
        // The buffer is sized to the expected decompressed length, which decompress is expected to
        // fill.
        val readFileBuffer = ByteArray(readFileByteArray)
        decompress(readFileCompressedBuffer, readFileBuffer)

        val remote = ProtoBuf.decodeFromByteArray(DirBlockMap.serializer(), readFileBuffer)

        val remoteToLocalFiles = mutableMapOf<FileInfo, List<Chunk>>()
        // Every remote file gets a checked path and an empty file if absent, so later tasks find
        // it on disk.
        for (remoteFile in remote.fileInfos) {
            val path = resolveInOutputPath(remoteFile.name)
            val fileToBeWritten = path.toFile()

            if (!fileToBeWritten.exists()){
                fileToBeWritten.parentFile?.mkdirs()
                fileToBeWritten.createNewFile()
            }
            // Keyed by FileInfo, so two equal FileInfo entries would keep only the last chunk
            // list.
            remoteToLocalFiles[remoteFile] = remote.findRemoteChunks(remoteFile, remoteDirToDirBlockMap)
        }


        val shortChunksCompressed = shortChunksByteBufferFuture.get()
        // Same check as for the block map, using the (decompressed, compressed) pair for the chunk
        // list.
        val shortChunksDecompressed = if (shortChunksCompressed.size == sizes.second.second)
            sizes.second.first
        else throw RuntimeException(decryptString(973325820 - (-3737).toChar().code, -973325820 - -(-6170).toChar().code, stringKey))
        val regularChunkBytes = ByteArray(shortChunksDecompressed)

        decompress(shortChunksCompressed, regularChunkBytes)
        val chunks = ProtoBuf.decodeFromByteArray(ListSerializer(Chunk.serializer()), regularChunkBytes)

        val remoteChunks = mutableMapOf<String, Chunk>()
        // Indexes chunks by hash for lookup by NetFileTask; a repeated hash keeps the last chunk
        // seen.
        for (chunk in chunks) {
            remoteChunks[chunk.hash] = chunk
        }

        println("${decryptString(973325820 - (-3742).toChar().code, -973325820 - -(-11510).toChar().code, stringKey)}${(System.currentTimeMillis() - startTs) / 1000f}")
        startTs = System.currentTimeMillis()


        // File creation gets twice WRITE_PARALLELISM threads.
        val writePool = ForkJoinPool(WRITE_PARALLELISM * 2)
        val createFilesTask = remote.fileInfos.map { remoteFile ->
            val fileCreator = CreateFileTask(remoteFile, outputPath)
            writePool.submit(fileCreator)
        }
        // All creation tasks finish before any network task is submitted.
        createFilesTask.forEach { task -> task.join() }
        println("${decryptString(973325820 - (-3743).toChar().code, 973325820 - (-11778).toChar().code, stringKey)}${(System.currentTimeMillis() - startTs) / 1000f}")
        startTs = System.currentTimeMillis()

        // Chunks missing locally are fetched over the network pool
        val netFileTasks = remoteToLocalFiles.filterValues { it.isNotEmpty() }.map { (remoteFile, fileChunks) ->
            pool.submit(NetFileTask(remoteFile, fileChunks, remoteChunks, releaseGetter, outputPath))
        }
        // Network fetches must finish before local copying starts, so the copy phase runs after
        // every download has completed.
        netFileTasks.forEach { task -> task.join() }
        println("${decryptString(973325820 - (-3740).toChar().code, 973194750 + (-7833).toChar().code, stringKey)}${(System.currentTimeMillis() - startTs) / 1000f}")
        startTs = System.currentTimeMillis()

        // A separate pool of WRITE_PARALLELISM threads handles the local copy phase.
        val smallChunksWriter = ForkJoinPool(WRITE_PARALLELISM)

        val chunksCopyTasks = ArrayList<ForkJoinTask<*>>()
        // Unlike the network phase, a copy task is submitted for every remote file, including
        // those with no pending chunks.
        for (remoteFile in remote.fileInfos) {
            val fileChunkWriter = CopyChunksFromFileTask(localDirs, remote, remoteDirToDirBlockMap, remoteFile, outputPath)
            chunksCopyTasks.add(smallChunksWriter.submit(fileChunkWriter))
        }
        chunksCopyTasks.forEach { task -> task.join() }


        println("${decryptString(973325820 - (-3741).toChar().code, 973194750 + (-3892).toChar().code, stringKey)}${(System.currentTimeMillis() - startTs) / 1000f}")
    }

    /**
     * Rejects names whose normalized absolute path leaves the output directory; with outputPath
     * "out", the name "../x" normalizes to a sibling of out and throws. The un-normalized joined
     * path is returned.
     */
    private fun resolveInOutputPath(name: String): Path {
        val base = Paths.get(outputPath).toAbsolutePath().normalize()
        val path = Paths.get(outputPath, name)
        if (!path.toAbsolutePath().normalize().startsWith(base))
            throw RuntimeException("File name points outside of the output directory: $name")
        return path
    }

    /**
     * Parses five ';'-separated fields. The first four are concatenated with no separator,
     * digested, Base64-encoded and compared with the fifth. For "100;40;200;80;D" the digested
     * text is "1004020080" and the result is ((100,40),(200,80)). Non-numeric fields throw
     * NumberFormatException.
     */
    private fun getSizes(bytesFileTask: DownloadFile) :
        Pair<Pair<Int, Int>, Pair<Int, Int>> {
        val stringKey = 81565026957681L.toInt()
        val s = bytesFileTask.get().toString(StandardCharsets.UTF_8)
        val sizes = s.split(';')
        // Fewer or more than five fields throws before any digest is computed.
        if (sizes.size != 5)
            throw RuntimeException(decryptString(-697030260 - -(-4088).toChar().code, -697030260 - -(-9722).toChar().code, stringKey))
        val summaryString = sizes[0] + "" + sizes[1] + "" + sizes[2] + "" + sizes[3]
        val hash = decryptString(-697030260 - -(-4087).toChar().code, -696899190 + -(-10025).toChar().code, stringKey)

        // The digest algorithm name comes from decryptString; MessageDigest throws if the platform
        // lacks that algorithm.
        val md = MessageDigest.getInstance(hash)

        val digested = md.digest(summaryString.toByteArray())

        val encoded = Base64.getEncoder().encodeToString(digested)
        val readFileDecompressedSize : Int
        // The first size is parsed only after the digest matches; the other three are parsed
        // afterwards.
        readFileDecompressedSize = if (encoded == sizes[4]) {
            sizes[0].toInt()
        }
        else throw RuntimeException(decryptString(-697030260 - -(-4097).toChar().code, 697030260 - (-7736).toChar().code, stringKey))
        val readFileCompressedSize = sizes[1].toInt()
        val shortChunksDecompressedSize = sizes[2].toInt()
        val shortChunksCompressedSize = sizes[3].toInt()
        return Pair(
            Pair(readFileDecompressedSize, readFileCompressedSize),
            Pair(shortChunksDecompressedSize, shortChunksCompressedSize)
        )
    }

    companion object {
        private val encodedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        /**
         * Splits data into segments. The first segment's length is set before the loop, and each
         * later length is read from the char just after the previous segment. Each char is XORed
         * with xorKey xor a mask picked by its position mod 7. A second pass repeats this with its
         * own start length and key, and the results are interned into slots in order.
         */
        init {
            val strings = arrayOfNulls<String>(18)
            var count = 0
            var data = ""
            var dataLength = data.length
            var chunkLength = '\t'.code
            var xorKey = 39
            var index = -1
            var secondPart = false
            while (true) {
                index++
                val chars = data.substring(index, index + chunkLength).toCharArray()
                for (j in chars.indices) {
                    val mask = when (j % 7) {
                        0 -> 48
                        1 -> 12
                        2 -> 46
                        3 -> 23
                        4 -> 59
                        5 -> 68
                        else -> 89
                    }
                    chars[j] = (chars[j].code xor (xorKey xor mask)).toChar()
                }
                strings[count++] = String(chars).intern()
                index += chunkLength
                if (index < dataLength) {
                    chunkLength = data[index].code
                    continue
                }
                // The first time data runs out, the loop switches to the second pass; the second
                // time, it stops.
                if (secondPart) break
                secondPart = true
                data = ""
                dataLength = data.length
                chunkLength = '\r'.code
                xorKey = 81
                index = -1
            }
            encodedStrings = strings
            // Decoded results start empty and are filled one slot at a time by decryptString.
            decodedStrings = arrayOfNulls(18)
        }

        /**
         * Holds 256 entries so that any byte value from a string's first char has an entry.
         */
        private val shiftTable = intArrayOf(
            100, 188, 191, 133, 64, 68, 84, 208, 77, 255,
            145, 42, 112, 146, 48, 249, 189, 246, 126, 120,
            228, 96, 12, 123, 136, 63, 25, 180, 184, 253,
            0, 129, 117, 178, 92, 60, 94, 73, 17, 215,
            152, 6, 148, 93, 27, 224, 229, 156, 5, 164,
            97, 67, 220, 21, 57, 121, 116, 125, 213, 99,
            207, 181, 198, 217, 175, 107, 52, 127, 66, 193,
            26, 195, 187, 239, 38, 247, 161, 163, 54, 119,
            153, 203, 8, 130, 72, 95, 227, 204, 138, 211,
            105, 108, 167, 3, 59, 183, 78, 251, 7, 43,
            98, 45, 61, 209, 240, 140, 131, 80, 160, 238,
            74, 206, 243, 58, 50, 254, 237, 197, 147, 28,
            139, 201, 244, 142, 128, 85, 159, 196, 4, 162,
            16, 154, 157, 205, 155, 170, 101, 226, 75, 70,
            210, 113, 165, 202, 106, 109, 44, 36, 221, 55,
            166, 134, 39, 22, 176, 200, 168, 81, 11, 79,
            30, 186, 49, 102, 1, 192, 110, 82, 230, 225,
            24, 149, 179, 33, 250, 236, 88, 91, 172, 241,
            233, 34, 53, 151, 31, 18, 37, 111, 252, 137,
            234, 173, 87, 177, 104, 65, 216, 89, 115, 56,
            62, 214, 114, 83, 124, 103, 219, 218, 90, 174,
            223, 69, 47, 40, 19, 194, 20, 158, 182, 122,
            9, 248, 222, 118, 245, 242, 35, 141, 132, 10,
            185, 143, 169, 41, 235, 190, 150, 32, 51, 14,
            144, 29, 232, 212, 13, 46, 23, 76, 199, 135,
            86, 15, 171, 2, 231, 71
        )

        // Decodes an obfuscated string constant and caches the result
        private fun decryptString(id: Int, seed: Int, key: Int): String {
            // Keeps only the low 16 bits of id xor key xor the constant, so the result is a slot
            // index into the two 18-entry arrays.
            val slot = (id xor key xor 0x20eb) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The shift depends only on the low byte of the stored first char, so it is the
                // same on every call for that slot.
                val shift = shiftTable[chars[0].code and 0xff]
                val mixed = seed xor key
                // Both starting keys are wrapped into 0..255: a low byte of 10 with shift 30 gives
                // -20, then 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions use separate keys. After each char, its key is rotated
                // right by 3 within 8 bits and XORed with the decoded char, so every output char
                // depends on the ones before it at the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Caching means each slot is decoded at most once per successful call; later calls
                // return the interned string directly.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
