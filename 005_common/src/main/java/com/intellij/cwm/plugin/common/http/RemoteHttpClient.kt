/*
 * Sends the connection, disconnection, client-message, session, refresh and one-time-token calls
 * to the server at the address held in the settings, on top of HttpClientBase. Most calls wrap
 * their body in a request object built around the current URI and pass it to executeRequest. That
 * method sends the object's URL, path, method, body, headers and options, decodes the reply with
 * ProtocolJson, and turns a 404 into EndpointNotFoundException when userManagers() is non-null.
 * After an I/O failure, connect and disconnect retry once through fallback endpoints that carry no
 * client credentials. Log and error texts come from a companion string table that is decoded on
 * first use and then cached by index.
 */
package com.intellij.cwm.plugin.common.http

import com.intellij.cwm.plugin.common.http.requests.ClientMessageRequest
import com.intellij.cwm.plugin.common.http.requests.ConnectRequest
import com.intellij.cwm.plugin.common.http.requests.DisconnectRequest
import com.intellij.cwm.plugin.common.http.requests.FallbackConnectRequest
import com.intellij.cwm.plugin.common.http.requests.FallbackDisconnectRequest
import com.intellij.cwm.plugin.common.http.requests.OneTimeTokenExchangeRequest
import com.intellij.cwm.plugin.common.http.requests.RefreshConnectionRequest
import com.intellij.cwm.plugin.common.http.requests.RequestSessionRequest
import com.intellij.cwm.plugin.common.http.requests.ServerRequest
import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.codeWithMe.model.ClientRequest
import com.jetbrains.codeWithMe.model.ClientResponse
import com.jetbrains.codeWithMe.model.ConnectBody
import com.jetbrains.codeWithMe.model.ConnectionTransport
import com.jetbrains.codeWithMe.model.DisconnectBody
import com.jetbrains.codeWithMe.model.FallbackConnectBody
import com.jetbrains.codeWithMe.model.FallbackDisconnectBody
import com.jetbrains.codeWithMe.model.Identity
import com.jetbrains.codeWithMe.model.OneTimeTokenExchangeResult
import com.jetbrains.codeWithMe.model.ProtocolJson
import com.jetbrains.codeWithMe.model.RefreshConnectionBody
import com.jetbrains.codeWithMe.model.SessionRequest
import com.jetbrains.codeWithMe.model.SessionResponse

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException

internal class RemoteHttpClient(private val settings: RemoteClientSettings) : HttpClientBase(settings), RemoteClient {
  /**
   * Rebuilt from settings.serverUrl() on every access, so each request sees the current server
   * address; a malformed address raises URISyntaxException at the call that reads it.
   */
  override val uri: URI
    @Throws(URISyntaxException::class)
    get() = URI(settings.serverUrl())

  /**
   * The require check runs outside the try, so its IllegalArgumentException reaches the caller.
   * Any other non-I/O Throwable thrown while building or sending the body, including one from the
   * settings cast or from the URI, is only logged as a warning, and connect returns normally.
   */
  override fun connect(transport: ConnectionTransport, connectionClientId: String, connectedClientMoniker: String?, connectedUserSubject: String?) {
    if (HttpClientBase.userManagers() != null) {
      require(settings is AuthenticatedSettings) { decryptString(-1015268220 - 10933, -1015268220 - 10065, 88621339912348L.toInt()) }
    }
    try {
      // The moniker is sent as an Identity only when it is non-null and userManagers() is
      // non-null; the user subject is sent whenever it is non-null.
      val body = ConnectBody((settings as AuthenticatedSettings).clientId(), (settings as AuthenticatedSettings).clientSecret(), transport, connectionClientId,
                             connectedClientMoniker?.takeIf { HttpClientBase.userManagers() != null }?.let { Identity(it) },
                             connectedUserSubject?.let { Identity(it) })
      executeRequest<EmptyResponse>(
        ConnectRequest(uri, body))
    }
    // on an I/O failure the connection is retried through the fallback endpoint
    catch (e: IOException) {
      HttpClientBase.logger().info(decryptString(-1015268220 - 10940, 1015268220 - 602, 88621339912348L.toInt()), e)
      // The fallback body holds only the transport and the connection client id, without the
      // client id and secret from the settings.
      val request = FallbackConnectRequest(uri, FallbackConnectBody(transport, connectionClientId))
      val json = ProtocolJson.json()
      // This send is not guarded: an exception thrown inside a catch block is not caught by the
      // sibling Throwable catch, so a failed fallback propagates to the caller. Its decoded result
      // is discarded.
      sendHttpRequest(request.server().url(), request.path(), request.method(), request.body(), request.headers(),
                      { json.decodeFromString<EmptyResponse>(it) }, EmptyResponse::class, request.options())
    }
    catch (e: Throwable) {
      HttpClientBase.logger().warn(decryptString(-1015268220 - 10939, -1015268220 - 11647, 88621339912348L.toInt()), e)
    }
  }

  /**
   * Mirrors connect: a failed require check propagates, an I/O failure falls back to a reduced
   * body, and any other Throwable is logged as a warning and swallowed.
   */
  override fun disconnect(transport: ConnectionTransport, connectionTimeMs: Long, disconnectReason: String, connectionClientId: String, disconnectedClientMoniker: String?, disconnectedUserSubject: String?) {
    if (HttpClientBase.userManagers() != null) {
      require(settings is AuthenticatedSettings) {
        decryptString(-1373613600 + -(-15588).toChar().code, 1373613600 + (-14408).toChar().code, 139348840265629L.toInt())
      }
    }
    try {
      val body = DisconnectBody((settings as AuthenticatedSettings).clientId(), (settings as AuthenticatedSettings).clientSecret(), transport,
                                connectionTimeMs, disconnectReason, connectionClientId,
                                disconnectedClientMoniker?.takeIf { HttpClientBase.userManagers() != null }?.let { Identity(it) },
                                disconnectedUserSubject?.let { Identity(it) })
      executeRequest<EmptyResponse>(
        DisconnectRequest(uri, body))
    }
    // on an I/O failure the disconnection is retried through the fallback endpoint
    catch (e: IOException) {
      HttpClientBase.logger().info(
        decryptString(-1373613600 + -(-15591).toChar().code, -1373613600 + -(-16915).toChar().code, 139348840265629L.toInt()), e)
      // Like the connect fallback, this body omits the credentials and both identities but keeps
      // the duration and the reason.
      val request = FallbackDisconnectRequest(uri, FallbackDisconnectBody(transport, connectionTimeMs, disconnectReason, connectionClientId))
      val json = ProtocolJson.json()
      sendHttpRequest(request.server().url(), request.path(), request.method(), request.body(), request.headers(),
                      { json.decodeFromString<EmptyResponse>(it) }, EmptyResponse::class, request.options())
    }
    catch (e: Throwable) {
      HttpClientBase.logger().warn(
        decryptString(-1373613600 + -(-15590).toChar().code, -1373613600 - 28434, 139348840265629L.toInt()), e)
    }
  }

  /**
   * Has no settings check and no catch, so transport errors and the 404 mapping from
   * executeRequest reach the caller unchanged.
   */
  override fun sendRequest(request: ClientRequest): ClientResponse {
    return executeRequest(ClientMessageRequest(uri, request))
  }

  override fun requestSession(request: SessionRequest): SessionResponse {
    return executeRequest(RequestSessionRequest(uri, request))
  }

  /**
   * Unlike connect and disconnect, nothing here is caught, so any failure propagates to the
   * caller.
   */
  override fun refreshConnection() {
    if (HttpClientBase.userManagers() != null) {
      require(settings is AuthenticatedSettings) { decryptString(72350640 + 5878, -72350640 - 6806, 1009389677567L.toInt()) }
    }

    executeRequest<EmptyResponse>(RefreshConnectionRequest(uri, RefreshConnectionBody((settings as AuthenticatedSettings).clientId(),
                                                                                      (settings as AuthenticatedSettings).clientSecret())))
  }

  /**
   * Calls sendHttpRequest directly rather than executeRequest, so a 404 here is not turned into
   * EndpointNotFoundException.
   */
  override fun exchangeOneTimeToken(oneTimeToken: String): OneTimeTokenExchangeResult {
    // Works only when userManagers() is non-null and the settings are SelfHostedSettings; in every
    // other case it throws IllegalArgumentException without contacting the server.
    if (HttpClientBase.userManagers() != null && settings is SelfHostedSettings) {
      val request = OneTimeTokenExchangeRequest(uri, oneTimeToken)
      val json = ProtocolJson.json()
      return sendHttpRequest(request.server().url(), request.path(), request.method(), request.body(), request.headers(),
                             { json.decodeFromString<OneTimeTokenExchangeResult>(it) }, OneTimeTokenExchangeResult::class,
                             request.options()).first
    }
    else {
      throw IllegalArgumentException(decryptString(-214299450 - 23016, -214299450 - 27597, 98814098246529L.toInt()))
    }
  }

  /**
   * Inline with a reified type parameter, so the JSON decoder and the class token passed to
   * sendHttpRequest both use the caller's concrete response type.
   */
  private inline fun <reified TResp : Any> executeRequest(request: ServerRequest): TResp {
    try {
      val json = ProtocolJson.json()
      // sendHttpRequest returns a pair, and only its first element, the decoded response, is
      // returned.
      return sendHttpRequest(request.server().url(), request.path(), request.method(), request.body(), request.headers(),
                             { json.decodeFromString<TResp>(it) }, TResp::class, request.options()).first
    }
    catch (e: ErrorHttpResponseException) {
      // A 404 becomes EndpointNotFoundException only when userManagers() is non-null; every other
      // code, and a 404 when it is null, is rethrown as is.
      if (HttpClientBase.userManagers() != null && e.responseCode == 404) {
        throw EndpointNotFoundException(e.presentableMessage, e)
      }
      throw e
    }
  }

  private companion object {
    /**
     * Holds the encoded entries, one slot per index that decryptString can read; all 17 slots are
     * filled by the init block below.
     */
    private val encryptedStrings: Array<String?>

    // reads the length-prefixed chunks of the encoded string table
    init {
      val strings = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      // Each later chunk's length is read from the character that follows the previous chunk, so
      // chunks and their length characters alternate through the blob.
      var chunkLength = 13
      var position = -1
      var key = 107
      var lastBlob = false
      // Two passes are made: when the first blob runs out, the loop restarts on a second blob with
      // its own first length and key, and it stops when that second blob also runs out.
      while (true) {
        position++
        strings[count++] = decryptChunk(blob.substring(position, position + chunkLength), key)
        position += chunkLength
        if (position < blobLength) {
          chunkLength = blob[position].code
        }
        else if (lastBlob) {
          break
        }
        else {
          blob = ""
          blobLength = blob.length
          chunkLength = 54
          position = -1
          key = 95
          lastBlob = true
        }
      }
      encryptedStrings = strings
    }

    /**
     * A cache of decoded texts, parallel to encryptedStrings; a slot stays null until
     * decryptString first asks for it.
     */
    private val decryptedStrings = arrayOfNulls<String>(17)

    private fun decryptChunk(chunk: String, key: Int): String {
      val chars = chunk.toCharArray()
      for (i in chars.indices) {
        // The mask repeats every seven characters, so characters 0 and 7 are XORed with the same
        // value, key xor 120.
        val mask = when (i % 7) { 0 -> 120; 1 -> 108; 2 -> 100; 3 -> 36; 4 -> 96; 5 -> 98; else -> 121 }
        chars[i] = (chars[i].code xor (key xor mask)).toChar()
      }
      return String(chars).intern()
    }

    // decodes an entry of the string table once and caches it
    fun decryptString(seed: Int, salt: Int, key: Int): String {
      // Only the low 16 bits of the mixed arguments are kept, and the result must fall within
      // 0..16 to hit a filled slot; anything else throws on the array access.
      val index = (seed xor key xor 0x3950) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The shift is looked up in a fixed table keyed by the low byte of the entry's first
        // character, which stays encoded at this point.
        val shift = when (chars[0].code and 0xff) {
          0 -> 121; 1 -> 44; 2 -> 78; 3 -> 52; 4 -> 79; 5 -> 144; 6 -> 86; 7 -> 156
          8 -> 208; 9 -> 103; 10 -> 8; 11 -> 226; 12 -> 246; 13 -> 98; 14 -> 201; 15 -> 146
          16 -> 234; 17 -> 40; 18 -> 177; 19 -> 19; 20 -> 31; 21 -> 212; 22 -> 38; 23 -> 232
          24 -> 87; 25 -> 46; 26 -> 56; 27 -> 179; 28 -> 131; 29 -> 122; 30 -> 211; 31 -> 39
          32 -> 21; 33 -> 203; 34 -> 138; 35 -> 210; 36 -> 108; 37 -> 223; 38 -> 213; 39 -> 70
          40 -> 137; 41 -> 151; 42 -> 241; 43 -> 58; 44 -> 64; 45 -> 85; 46 -> 51; 47 -> 155
          48 -> 123; 49 -> 101; 50 -> 132; 51 -> 54; 52 -> 104; 53 -> 152; 54 -> 143; 55 -> 247
          56 -> 74; 57 -> 81; 58 -> 196; 59 -> 231; 60 -> 244; 61 -> 63; 62 -> 99; 63 -> 114
          64 -> 219; 65 -> 105; 66 -> 62; 67 -> 129; 68 -> 45; 69 -> 187; 70 -> 186; 71 -> 250
          72 -> 221; 73 -> 217; 74 -> 24; 75 -> 164; 76 -> 142; 77 -> 116; 78 -> 209; 79 -> 139
          80 -> 83; 81 -> 89; 82 -> 20; 83 -> 97; 84 -> 42; 85 -> 130; 86 -> 68; 87 -> 230
          88 -> 184; 89 -> 73; 90 -> 26; 91 -> 96; 92 -> 243; 93 -> 49; 94 -> 242; 95 -> 15
          96 -> 27; 97 -> 193; 98 -> 12; 99 -> 153; 100 -> 248; 101 -> 76; 102 -> 169; 103 -> 133
          104 -> 170; 105 -> 189; 106 -> 80; 107 -> 119; 108 -> 162; 109 -> 228; 110 -> 126; 111 -> 147
          112 -> 95; 113 -> 145; 114 -> 33; 115 -> 92; 116 -> 9; 117 -> 176; 118 -> 158; 119 -> 254
          120 -> 91; 121 -> 185; 122 -> 50; 123 -> 53; 124 -> 107; 125 -> 140; 126 -> 67; 127 -> 239
          128 -> 148; 129 -> 22; 130 -> 224; 131 -> 197; 132 -> 60; 133 -> 192; 134 -> 163; 135 -> 182
          136 -> 75; 137 -> 255; 138 -> 198; 139 -> 106; 140 -> 34; 141 -> 111; 142 -> 37; 143 -> 253
          144 -> 118; 145 -> 25; 146 -> 207; 147 -> 134; 148 -> 236; 149 -> 161; 150 -> 82; 151 -> 100
          152 -> 175; 153 -> 165; 154 -> 23; 155 -> 202; 156 -> 160; 157 -> 11; 158 -> 245; 159 -> 65
          160 -> 135; 161 -> 77; 162 -> 227; 163 -> 251; 164 -> 90; 165 -> 216; 166 -> 36; 167 -> 93
          168 -> 249; 169 -> 94; 170 -> 112; 171 -> 127; 172 -> 3; 173 -> 252; 174 -> 2; 175 -> 13
          176 -> 225; 177 -> 173; 178 -> 71; 179 -> 124; 180 -> 141; 181 -> 204; 182 -> 180; 183 -> 150
          184 -> 16; 185 -> 149; 186 -> 188; 187 -> 14; 188 -> 0; 189 -> 41; 190 -> 214; 191 -> 136
          192 -> 48; 193 -> 200; 194 -> 6; 195 -> 206; 196 -> 128; 197 -> 18; 198 -> 154; 199 -> 47
          200 -> 125; 201 -> 5; 202 -> 174; 203 -> 61; 204 -> 28; 205 -> 88; 206 -> 17; 207 -> 205
          208 -> 181; 209 -> 235; 210 -> 166; 211 -> 10; 212 -> 190; 213 -> 29; 214 -> 110; 215 -> 57
          216 -> 172; 217 -> 222; 218 -> 30; 219 -> 4; 220 -> 229; 221 -> 191; 222 -> 32; 223 -> 84
          224 -> 218; 225 -> 157; 226 -> 159; 227 -> 238; 228 -> 72; 229 -> 233; 230 -> 35; 231 -> 240
          232 -> 113; 233 -> 102; 234 -> 115; 235 -> 55; 236 -> 120; 237 -> 168; 238 -> 109; 239 -> 215
          240 -> 199; 241 -> 220; 242 -> 66; 243 -> 167; 244 -> 7; 245 -> 195; 246 -> 171; 247 -> 178
          248 -> 69; 249 -> 59; 250 -> 183; 251 -> 237; 252 -> 117; 253 -> 43; 254 -> 194
          else -> 1
        }
        val mixed = salt xor key
        // The shift is subtracted from each byte and wrapped into 0..255. For example, a low byte
        // of 10 with a shift of 30 gives -20, which becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each use their own rolling key, and each key depends on the
        // characters already decoded, so decoding must run left to right.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The key is rotated right by three bits within one byte and then XORed with the
            // decoded character. For example, 9 (00001001) rotates to 33 (00100001).
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      // The cached entry is returned on every later call with the same index, so each entry is
      // decoded only once.
      return decryptedStrings[index]!!
    }
  }
}
