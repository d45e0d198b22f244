/*
 * Checks the JSON serializers by round trips: each value is encoded, sometimes checked for the
 * text of one field, and decoded back to an equal value. One test checks that decoding refuses
 * input that lacks fields.
 */
package com.jetbrains.codeWithMe.serializers

import java.net.URI
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SerializersTest {
  @Test
  fun sessionInfoRoundTrip() {
    // Every field is filled, including nested artifacts, sets and maps, so the equality check
    // covers each one.
    val info = SessionInfo(
      name = "pair", projectId = "p-1", role = Role.Guest,
      host = Artifact("http://127.0.0.1/host.zip"), guest = Artifact("http://127.0.0.1/guest.zip"),
      members = listOf(Artifact("http://127.0.0.1/m.zip")), settings = Platform("linux-x64"),
      tags = setOf(Capability("follow")), properties = mapOf("k" to "v"))
    val text = Json.encodeToString(SessionInfo.serializer(), info)
    // host must be encoded as a bare URL string, not as a nested object.
    assertTrue(text.contains("\"host\":\"http://127.0.0.1/host.zip\""), text)
    assertEquals(info, Json.decodeFromString(SessionInfo.serializer(), text))
  }

  @Test
  fun connectionInfoAndParamsRoundTrip() {
    val info = ConnectionInfo(
      name = "c", primaryUri = URI("tcp://127.0.0.1:5990"), secondaryUri = URI("tcp://localhost:5991"),
      auth = Credentials("u", "t"), capabilities = setOf(Capability("quic")),
      plugins = listOf(PluginInfo("a", "1.0")), timeout = 30)
    // The URIs, credentials and plugin list must survive the trip unchanged for equality to hold.
    assertEquals(info, Json.decodeFromString(ConnectionInfo.serializer(), Json.encodeToString(ConnectionInfo.serializer(), info)))

    val params = SessionParams(name = "s", host = "localhost", token = "x")
    assertEquals(params, Json.decodeFromString(SessionParams.serializer(), Json.encodeToString(SessionParams.serializer(), params)))
  }

  @Test
  fun checksumFacadeRoundTrip() {
    val text = Json.encodeToString(EventSerializers.serializer(), Checksum("abc123"))
    // Checksum is encoded as a plain JSON string rather than an object, and decodes from that
    // string.
    assertEquals("\"abc123\"", text)
    assertEquals(Checksum("abc123"), Json.decodeFromString(EventSerializers.serializer(), text))
  }

  @Test
  fun sessionInfoWithoutRequiredFieldIsRefused() {
    assertThrows<SerializationException> {
      // The input stops after host, so guest and every later field are absent, and decoding must
      // throw SerializationException.
      Json.decodeFromString(SessionInfo.serializer(), """{"name":"n","projectId":"p","role":"Host","host":"h"}""")
    }
  }
}
