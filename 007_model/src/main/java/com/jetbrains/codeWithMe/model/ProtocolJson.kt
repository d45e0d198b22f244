package com.jetbrains.codeWithMe.model

import kotlinx.serialization.json.Json

/** The JSON settings of the lobby protocol. */
object ProtocolJson {
  private val json = Json { ignoreUnknownKeys = true }

  fun json(): Json = json
}
