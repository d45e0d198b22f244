/*
 * Reacts to connection state changes for a guest session and shows the matching dialog when the
 * connection ends. A declined state is first rewritten by toTerminated into a terminated state
 * with an exit code and message, then fed back through the base class's handleConnectionState. A
 * terminated state reaches onTerminated, which switches to the EDT, shows a dialog for the
 * connection code and then applies that code. Message keys and error texts are kept as encoded
 * entries in the companion object. The init block must fill that table before decodeString reads
 * it, and decodeString caches each decoded entry.
 */
package com.intellij.cwm.frontend.guest

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.ui.Messages
import com.intellij.util.application
import com.intellij.util.concurrency.ThreadingAssertions
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.decline.DeclineReason
import com.jetbrains.thinclient.connection.ConnectionCode
import com.jetbrains.thinclient.connection.handler.ConnectionHandler
import com.jetbrains.thinclient.connection.reason.DeclineReasonMessage
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Passes its coroutine scope straight to the base ConnectionHandler.
 */
internal class GuestConnectionHandler(scope : CoroutineScope) : ConnectionHandler(scope)
{
    /**
     * Built once at construction from a decoded prefix and the current session's client id, so a
     * client session must exist when the handler is created.
     */
    override val sessionName : String = decodeString(310242690 + 12825, -310242690 - 9310, 137034916291614L.toInt()) + ClientSessionsUtil.getCurrentSession(application).clientId.value

    /**
     * Only Declined and Terminated are acted on; every other state kind is ignored.
     */
    override suspend fun onConnectionStateChanged(state : ConnectionStateKind)
    {
        when (state)
        {
            is ConnectionStateKind.Declined -> handleConnectionState(toTerminated(state))
            is ConnectionStateKind.Terminated -> onTerminated(state.exitCode, state.message)
            else -> Unit
        }
    }

    override suspend fun onTerminated(exitCode : Int, message : String?)
    {
        // Runs on the EDT with any modality state, so a dialog can appear even while another modal
        // window is open; showConnectionDialog asserts the EDT.
        withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
            // A null connection code skips the dialog, but the code is still applied on the next
            // line, always after any dialog call returns.
            getConnectionCode(exitCode)?.let { showConnectionDialog(it, message) }
            applyConnectionCode(exitCode)
        }
    }

    /**
     * Every call in this class omits onClose, so the onClose?.invoke() branches do nothing here.
     */
    private fun showConnectionDialog(connectionCode : ConnectionCode, message : String?, onClose : (() -> Unit)? = null)
    {
        val stringKey = 96468442535471L
        // Throws when called off the EDT, which is why onTerminated switches dispatchers first.
        ThreadingAssertions.assertEventDispatchThread()

        when (connectionCode)
        {
            // The reconnect and waiting-for-host codes show no dialog from this method.
            ConnectionCode.SHOW_RECONNECT_DIALOG, ConnectionCode.SHOW_WAITING_FOR_HOST_DIALOG -> Unit
            ConnectionCode.DO_NOT_SHOW_RECONNECT_DIALOG, ConnectionCode.GUEST_TERMINATED -> onClose?.invoke()
            ConnectionCode.SHOW_GUEST_LIMIT_REACHED_DIALOG -> GuestNotifications.showGuestLimitReachedDialog(onClose = onClose)
            ConnectionCode.SHOW_PROJECT_NOT_FOUND_DIALOG -> Messages.showErrorDialog(
                PlatformFrontendSplitBundle.message(decodeString(817876800 + 24168, 817876800 + (-27628).toChar().code, stringKey.toInt())),
                PlatformFrontendSplitBundle.message(decodeString(817876800 + 24175, 817876800 + (-25065).toChar().code, stringKey.toInt())))
            ConnectionCode.SHOW_ZOMBIE_PROJECT_NOT_FOUND_DIALOG -> GuestNotifications.showNoRetriesLeftDialog(onClose = onClose)
            // A null message fails requireNotNull with an IllegalArgumentException instead of
            // showing the dialog.
            ConnectionCode.SHOW_CONNECTION_PROHIBITED_DIALOG -> GuestNotifications.showSessionNotFoundDialog(
                requireNotNull(message) { decodeString(817876800 + 24174, 817876800 + 20662, stringKey.toInt()) }, onClose)
            ConnectionCode.SHOW_CWM_CONNECTION_DECLINED_DIALOG -> GuestNotifications.showCwmConnectionDeclinedDialog(message, onClose = onClose)
            ConnectionCode.SHOW_FREE_SESSION_ENDED_DIALOG -> GuestNotifications.showFreeSessionEndedDialog(onClose = onClose)
            ConnectionCode.SHOW_KICK_BY_HOST_DIALOG -> GuestNotifications.showKickedByHostDialog(onClose = onClose)
            ConnectionCode.SHOW_SESSION_ENDED_BY_HOST_DIALOG -> GuestNotifications.showSessionEndedByHostDialog(message, onClose = onClose)
            ConnectionCode.SHOW_HOST_TERMINATING  -> GuestNotifications.showCwmHostExitingDialog(message, onClose = onClose)
            ConnectionCode.SHOW_CWM_GENERAL_INTERNAL_ERROR_DIALOG,
            ConnectionCode.SHOW_CWM_GENERAL_SERVER_ERROR_DIALOG ->
            {
                // When the server gave no message, a bundle text is used instead, so the error
                // dialog always receives non-null text.
                val alternativeMessage = message ?: CodeWithMeCommonBundle.message(decodeString(817876800 + 24173, 817876800 + (-25659).toChar().code, stringKey.toInt()))
                GuestNotifications.showCwmErrorDialog(alternativeMessage, onClose = onClose)
            }

            else -> error(sessionName + decodeString(817876800 + 24172, -817876800 - 17625, stringKey.toInt()) + connectionCode)
        }
    }

    /**
     * Maps exactly three decline reasons to a connection code and the text of a
     * DeclineReasonMessage; any other reason throws IllegalStateException through error.
     */
    private fun toTerminated(declined : ConnectionStateKind.Declined) : ConnectionStateKind.Terminated
    {
        val stringKey = 88907702938713L
        val connectionCode : ConnectionCode
        val message : String
        when (declined.reason)
        {
            DeclineReason.UserDeclined ->
            {
                connectionCode = ConnectionCode.CONNECTION_DECLINED
                message = DeclineReasonMessage(DeclineReason.UserDeclined).text()
            }
            DeclineReason.GuestLimitReached ->
            {
                connectionCode = ConnectionCode.GUEST_LIMIT_REACHED
                message = DeclineReasonMessage(DeclineReason.GuestLimitReached).text()
            }
            DeclineReason.OtherControllerLaunched ->
            {
                connectionCode = ConnectionCode.OTHER_CONTROLLER_LAUNCHED
                message = DeclineReasonMessage(DeclineReason.OtherControllerLaunched).text()
            }
            else -> error(decodeString(-1879937010 - -26567, -1879937010 - -8217, stringKey.toInt()) + declined.reason)
        }
        // The code is turned into an exit code, the same form that onTerminated receives.
        return ConnectionStateKind.Terminated(connectionCode.toExitCode(), message)
    }

    /**
     * Holds the encoded string table and its decoder, shared by every instance.
     */
    private companion object
    {
        // Has 256 entries, so the low byte of an entry's first character always selects a valid
        // shift.
        private val SUBSTITUTION = intArrayOf(
            86, 185, 45, 118, 100, 136, 35, 189, 91, 5, 163, 70, 139, 235, 142, 38,
            89, 97, 146, 4, 234, 246, 76, 240, 203, 170, 113, 40, 53, 71, 78, 177,
            26, 220, 93, 41, 47, 195, 2, 0, 32, 162, 169, 119, 99, 14, 103, 8,
            108, 66, 241, 144, 9, 21, 161, 238, 149, 190, 112, 222, 210, 155, 84, 211,
            115, 34, 117, 16, 110, 49, 94, 137, 55, 59, 179, 191, 106, 244, 206, 7,
            29, 64, 69, 192, 173, 96, 165, 166, 33, 152, 187, 30, 10, 80, 184, 196,
            158, 1, 67, 138, 209, 219, 248, 107, 109, 133, 181, 90, 128, 36, 37, 87,
            28, 129, 228, 208, 31, 58, 200, 54, 214, 25, 242, 105, 229, 253, 175, 27,
            95, 150, 92, 186, 72, 73, 88, 221, 156, 75, 252, 147, 153, 98, 230, 52,
            188, 85, 44, 227, 216, 143, 159, 24, 213, 15, 121, 243, 217, 145, 111, 134,
            199, 225, 148, 215, 50, 13, 154, 249, 183, 231, 3, 233, 198, 39, 114, 11,
            176, 101, 82, 17, 56, 6, 60, 43, 164, 223, 68, 167, 126, 77, 140, 247,
            207, 51, 74, 20, 224, 61, 18, 194, 226, 81, 83, 23, 171, 46, 180, 151,
            131, 127, 116, 172, 182, 122, 135, 201, 250, 62, 79, 236, 174, 102, 125, 141,
            197, 178, 218, 42, 245, 168, 124, 251, 22, 19, 120, 12, 130, 205, 193, 132,
            212, 160, 123, 48, 63, 239, 237, 255, 254, 157, 204, 57, 202, 65, 232, 104)

        // Cycled by character position (i % 7) while entries are unpacked.
        private val CHAR_KEYS = intArrayOf(5, 16, 122, 87, 108, 28, 28)

        // The two arrays are parallel: the same index points to an encoded entry and its cached
        // decoding, so both are sized alike.
        private val encryptedStrings = arrayOfNulls<String>(9)
        private val decodedStrings = arrayOfNulls<String>(9)

        init
        {
            // The second call starts at the count returned by the first, so its entries are
            // appended after the first batch.
            val count = unpackStrings("", 2, 70, 0)
            unpackStrings("", 30, 4, count)
        }

        // Splits a packed string of length-prefixed segments into the encrypted string table.
        private fun unpackStrings(packed : String, firstLength : Int, key : Int, start : Int) : Int
        {
            var count = start
            // Only the first segment's length comes from a parameter; each later length is read
            // from the character just before its segment.
            var length = firstLength
            var offset = 0
            while (true)
            {
                val chars = packed.substring(offset, offset + length).toCharArray()
                for (i in chars.indices)
                {
                    // Each character is XORed with the call's key combined with the cycling
                    // CHAR_KEYS value.
                    chars[i] = (chars[i].code xor (key xor CHAR_KEYS[i % 7])).toChar()
                }
                encryptedStrings[count++] = String(chars).intern()
                offset += length
                // Stops once the offset reaches the end of the packed text and returns the next
                // free slot index.
                if (offset >= packed.length) return count
                length = packed[offset].code
                offset++
            }
        }

        // Decodes a table entry on first use and caches the result.
        private fun decodeString(id : Int, seed : Int, key : Int) : String
        {
            // Folds id, key and a constant into a 16-bit value, which must fall within the table's
            // nine slots or the array access throws.
            val index = (id xor key xor -0x47c) and 0xffff
            decodedStrings[index]?.let { return it }
            // Throws NullPointerException if the slot was never filled by unpackStrings.
            val chars = encryptedStrings[index]!!.toCharArray()
            val shift = SUBSTITUTION[chars[0].code and 0xff]
            val mixed = seed xor key
            // The low byte of seed XOR key, minus the shift, wrapped into 0..255; for example a
            // low byte of 10 and a shift of 30 gives -20, and -20 + 256 = 236.
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0)
            {
                evenKey += 256
            }
            // The same derivation as evenKey, but using the second byte of the mixed value.
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0)
            {
                oddKey += 256
            }
            for (i in chars.indices)
            {
                // Even and odd positions keep separate running keys, so each character depends on
                // earlier decoded characters of the same parity.
                if (i % 2 == 0)
                {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Rotates the key right by 3 within 8 bits and mixes in the decoded character;
                    // for example a key of 9 gives 1 OR 288 = 289, masked to 33, before that XOR.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                }
                else
                {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            // Caches the decoded string so later calls with the same index return it without
            // decoding again.
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
