// Stand-in for the host platform: reads the stored project fingerprints (a JSON array of {"fingerprint": ...}).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.intellij.openapi.application.PathManager
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import java.nio.file.Files
import java.nio.file.Path

@Serializable
data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }

  val projectFingerprintFilePath: Path get() = PathManager.getConfigDir().resolve("fingerprints.json")

  fun getFingerprints(path: Path, createIfAbsent: Boolean): List<Fingerprint> {
    if (!Files.exists(path)) {
      if (createIfAbsent) Files.writeString(path, "[]")
      return emptyList()
    }
    return Json { ignoreUnknownKeys = true }.decodeFromString<List<Fingerprint>>(Files.readString(path))
  }
}
