/*
 * Serves one browser resource request by relaying it to a remote model and streaming the reply
 * back into the embedded browser. processRequest starts a remote request task and resumes or
 * cancels the browser callback when its result arrives. getResponseHeaders then copies the stored
 * response, and readResponse pulls the body chunk by chunk through a reusable buffer. Every remote
 * task is tied to one lifetime, and cancel terminates it.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse
import java.nio.ByteBuffer

/**
 * One instance per request; browserId and requestId only label log lines, while frame travels with
 * the request model.
 */
internal class FrontendCefResourceHandler(
	private val browserId: Int,
	private val model: RdCefBrowser,
	private val frame: RdCefFrame?,
	private val requestId: Long,
	private val callbackScheduler: IScheduler,
) : CefResourceHandler {

	/**
	 * Both remote tasks are started under this lifetime, so cancel ends it for the request and the
	 * chunk tasks alike.
	 */
	private val lifetime = LifetimeDefinition()

	/**
	 * Set only by a successful request task, so getResponseHeaders and readResponse rely on the
	 * browser calling them after callback.Continue().
	 */
	private lateinit var responseModel: RdCefResponse

	/**
	 * Registry value read as kilobytes, 16 if unset and kept within 1..1024; the default gives 16
	 * * 1024 = 16384 bytes per chunk.
	 */
	private val packetSize = Registry.intValue(decodeString(-511435140-(-9256),511435140-5544,50389067744518L),16,1,1024) * 1024

	/**
	 * Flipping the empty buffer sets its limit to 0, so the first readResponse sees nothing
	 * buffered and fetches a chunk.
	 */
	private val buffer = ByteBuffer.allocate(packetSize).flip()

	/**
	 * Becomes true once a chunk arrives that does not fill the buffer, marking the end of the
	 * body.
	 */
	private var eof = false

	/**
	 * Returns true at once so the browser waits; the decision to go on or abort comes later
	 * through callback on callbackScheduler.
	 */
	override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
		log { decodeString(-1630641870 + -(-25081).toChar().code, -1630641870 + -(-26305).toChar().code, 95796581254299L) + request }
		val requestModel = RdCefResourceRequest(request.toModel(), frame)
		model.resourceRequest.startAndAdviseOn(lifetime, callbackScheduler, requestModel) { result ->
			when (result) {
				is RdTaskResult.Success -> {
					responseModel = result.value
					log { decodeString(1704434280+15099,-1704434280-2050,32193370411730L) + responseModel.printToString() }
					// A negative status from the remote side aborts the request instead of passing
					// headers on.
					if (responseModel.status < 0) {
						callback.cancel()
					} else {
						callback.Continue()
					}
				}
				is RdTaskResult.Cancelled -> {
					log { decodeString(20184780 - (-3438).toChar().code, 20184780 - (-17523).toChar().code, 45105726393224L) }
					callback.cancel()
				}
				is RdTaskResult.Fault -> {
					log { decodeString(1116323190 + (-28083).toChar().code, 1116323190 + (-18593).toChar().code, 79782196136048L) }
					callback.cancel()
				}
			}
		}
		return true
	}

	override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
		log { decodeString(-325184670 + -(-24284).toChar().code, 325184670 + (-3747).toChar().code, 14530199614859L) }
		// The numeric error code is mapped back to the browser's own error enum before it is set.
		val cefError = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)
		response.error = cefError
		response.status = responseModel.status
		response.statusText = responseModel.statusText
		response.mimeType = responseModel.mimeType
		// associate keeps the last value when a header name occurs more than once.
		response.setHeaderMap(responseModel.headers.associate { it.name to it.value })
		responseLengthRef.set(responseModel.length)
		redirectUrlRef.set(responseModel.redirectUrl)
	}

	/**
	 * Drains buffered bytes first, returns false only when the buffer is empty and eof is set, and
	 * otherwise refills asynchronously.
	 */
	override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
		val remaining = buffer.remaining()
		if (remaining > 0) {
			// With bytesToRead 8192 and 3000 bytes buffered, 3000 are copied and the rest of
			// dataOut is untouched.
			val toRead = bytesToRead.coerceAtMost(remaining)
			buffer.get(dataOut, 0, toRead)
			bytesRead.set(toRead)
			log { decodeString(-424666800 + -(-25657).toChar().code, 424666800 + (-6745).toChar().code, 126628945525311L) + toRead + decodeString(-424666800 + -(-25656).toChar().code, 424666800 + (-11185).toChar().code, 126628945525311L) }
			return true
		} else {
			bytesRead.set(0)
		}
		// Reached only with an empty buffer, so returning false here tells the browser the body is
		// complete.
		if (eof) {
			log { decodeString(-1692375840-733,1692375840+2018,73613136881083L) }
			return false
		}
		// Resets position to 0 and limit to capacity so the next chunk can be written from the
		// start.
		buffer.clear()
		log { decodeString(-885115710 + -(-7768).toChar().code, -885246780 - -(-11670).toChar().code, 63300113192099L) }
		// Asks for at most one buffer's worth. Returning true with bytesRead 0 makes the browser
		// wait for callback.Continue() and call again.
		responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) {
			when (it) {
				is RdTaskResult.Success -> {
					buffer.put(it.value)
					// With capacity 16384, a 5000-byte chunk leaves 11384 free, so eof is true. A
					// full 16384-byte chunk leaves eof false and forces one more request, which
					// may return nothing and then end the body.
					eof = buffer.hasRemaining()
					// The flip turns the written bytes into the readable range, position 0 to
					// limit 5000 in the example.
					buffer.flip()
					log { decodeString(-2050983360-(-22222),2050983360-4742,46310388356788L) + eof + "" }
					callback.Continue()
				}
				is RdTaskResult.Cancelled -> {
					log { decodeString(-77331300-(-17837),77331300-23972,11364560784882L) }
					callback.cancel()
				}
				is RdTaskResult.Fault -> {
					log { decodeString(-850382160-11934,850382160-18789,66980865344430L) }
					callback.cancel()
				}
			}
		}
		return true
	}

	override fun cancel() {
		log { decodeString(495968880+204,495968880+3389,37052186911874L) }
		// Ends the shared lifetime, so outstanding request or chunk tasks started under it stop
		// reporting back.
		lifetime.terminate()
	}

	/**
	 * The message lambda runs only when debug logging is on, and each line is prefixed with
	 * browserId and requestId.
	 */
	private fun log(message: () -> String) {
		if (LOG.isDebugEnabled) {
			LOG.debug("${decodeString(1550820240 - (-4756).toChar().code, -1550820240 - -(-8687).toChar().code, 130453785883017L)}$browserId${decodeString(1550820240 - (-4759).toChar().code, -1550820240 - -(-7148).toChar().code, 130453785883017L)}$requestId${decodeString(1550820240 - (-4758).toChar().code, -1550820240 - -(-14865).toChar().code, 130453785883017L)}${message()}")
		}
	}

	companion object {
		private val LOG = logger<FrontendCefResourceHandler>()

		private val decodeShift: IntArray = intArrayOf(0x4d, 0xf9, 0xe1, 0xc3, 0x50, 0x17, 0xfe, 0x86, 0x43, 0xe8, 0x73, 0xea, 0x54, 0xd2, 0x66, 0xe6, 0x56, 0x31, 0xc2, 0xb4, 0x41, 0xb9, 0xad, 0x63, 0x39, 0x4f, 0x47, 0xe3, 0x3f, 0xcb, 0x19, 0x89, 0xf7, 0xaf, 0xd0, 0xbd, 0x37, 0x9a, 0x82, 0x70, 0xe0, 0x40, 0xde, 0xbc, 0xa1, 0x71, 0xb5, 0x4a, 0x23, 0x94, 0x78, 0xb7, 0x18, 0xa8, 0x6a, 0xff, 0xfc, 0xee, 0x74, 0x76, 0x24, 0x07, 0x06, 0x1a, 0x67, 0x01, 0xdb, 0x98, 0xa4, 0x80, 0xd6, 0xba, 0x49, 0xf2, 0x58, 0xc8, 0xef, 0x7a, 0x8f, 0x69, 0x93, 0x0c, 0x29, 0x85, 0x25, 0x7d, 0x4c, 0x7b, 0x2b, 0xe2, 0x2d, 0x64, 0x42, 0x16, 0xb3, 0xb2, 0x75, 0x61, 0x9f, 0x45, 0x20, 0xda, 0x6e, 0x9d, 0x8c, 0x32, 0x36, 0xf4, 0xfa, 0x02, 0xdf, 0xb0, 0xa7, 0x34, 0x8e, 0xae, 0x53, 0xac, 0x60, 0x1e, 0x30, 0x1c, 0xc9, 0x8a, 0x28, 0x5a, 0xb1, 0xcd, 0x2f, 0xd5, 0x62, 0xc4, 0x9e, 0x05, 0x84, 0x9b, 0x8d, 0x7c, 0x3b, 0xca, 0x1d, 0xcc, 0xf3, 0x59, 0xd8, 0x26, 0xd7, 0x8b, 0xe9, 0x88, 0x57, 0x21, 0xf6, 0xfd, 0x1b, 0x6b, 0x91, 0x7e, 0xf0, 0xf8, 0xdd, 0x0d, 0x52, 0x0f, 0xbf, 0xa2, 0x3d, 0xc1, 0x03, 0x65, 0xf1, 0x2c, 0x11, 0xc6, 0x99, 0x83, 0x08, 0x97, 0x6f, 0x44, 0x27, 0x0b, 0x5f, 0x46, 0x68, 0x5c, 0xc7, 0x3e, 0xaa, 0x14, 0x2e, 0x48, 0xbb, 0xdc, 0xa9, 0xce, 0x2a, 0x6d, 0x77, 0x90, 0xab, 0xf5, 0xe4, 0x3c, 0xe5, 0x1f, 0x87, 0xeb, 0xa6, 0x10, 0xc0, 0x95, 0x92, 0xb6, 0x5b, 0x79, 0x81, 0xa5, 0xd1, 0xfb, 0x51, 0x72, 0x12, 0x4b, 0xbe, 0x09, 0xd3, 0x15, 0x5e, 0x22, 0x38, 0xed, 0x5d, 0x0a, 0x7f, 0xcf, 0x00, 0xd4, 0xa3, 0x9c, 0x33, 0x55, 0xc5, 0xec, 0xd9, 0xe7, 0x13, 0xa0, 0x0e, 0x96, 0x6c, 0x3a, 0x04, 0xb8, 0x35, 0x4e)

		private val xorKeys: IntArray = intArrayOf(0x3f, 0x69, 0x53, 0x4b, 0x12, 0x6b, 0x10)

		/**
		 * Filled in order by the init block below and read by index in decodeString.
		 */
		private val encodedStrings: Array<String?> = arrayOfNulls(31)

		// Unpacks the masked string table; the first entry has a fixed length, every later one is preceded by its length
		init {
			var index = 0
			var text = ""
			var textLen = text.length
			var reg = 5
			var i = -1
			var mask = 112
			var secondPart = false
			while (true) {
				i++
				val chars = text.substring(i, i + reg).toCharArray()
				var k = 0
				do {
					chars[k] = (chars[k].code xor (mask xor xorKeys[k % xorKeys.size])).toChar()
					k++
				} while (k < chars.size)
				encodedStrings[index++] = String(chars).intern()
				i += reg
				if (i < textLen) {
					reg = text[i].code
					continue
				}
				if (secondPart) {
					break
				}
				text = ""
				textLen = text.length
				reg = 2
				i = -1
				mask = 10
				secondPart = true
			}
		}

		/**
		 * The low 16 bits of A xor C select the slot. The first call unmasks that slot's string
		 * with two 8-bit keys, alternating even and odd characters, and caches the result, so
		 * later calls just return it.
		 */
		private fun decodeString(A: Int, B: Int, C: Long): String {
			val i = (A xor C.toInt() xor 0xffff87a0.toInt()) and 0xFFFF
			if (decodedStrings[i] == null) {
				val chars = encodedStrings[i]!!.toCharArray()
				val shift = decodeShift[chars[0].code and 0xFF]
				val key = B xor C.toInt()
				// Subtracting shift wraps modulo 256 to keep each key within 0..255.
				var z1 = ((key and 0xFF) - shift).let { if (it < 0) it + 0x100 else it } // 8-bit
				var z2 = (((key and 0xFFFF) ushr 8) - shift).let { if (it < 0) it + 0x100 else it } // 8-bit
				for (index in chars.indices) {
					if (index % 2 == 0) {
						chars[index] = (chars[index].code xor z1).toChar()
						// Each key rotates right by three bits and mixes in the character just
						// produced, so every output character depends on the ones before it.
						z1 = (((z1 ushr 3) or (z1 shl 5)) xor chars[index].code) and 0xFF
					} else {
						chars[index] = (chars[index].code xor z2).toChar()
						z2 = (((z2 ushr 3) or (z2 shl 5)) xor chars[index].code) and 0xFF
					}
				}
				decodedStrings[i] = String(chars).intern()
			}
			return decodedStrings[i]!!
		}

		/**
		 * Cache of unmasked strings, parallel to encodedStrings and the same size.
		 */
		private val decodedStrings: Array<String?> = arrayOfNulls(31)

	}
}
