/*
 * Connects a thin-client user manager to a `UserModel` and keeps the base-class state in step with
 * it. The model's users, connection states, followers and followed user are copied into the base
 * state. Follow requests from other participants produce notifications, and follow actions taken
 * here are written back into the model. `bindWithModel` must run before any override that reads
 * `model`. Requests fired here are wrapped in `UserRequestFollowingCookie.using`, and the matching
 * handlers return early when `isLocalChange()` is true. Log and error texts come from a companion
 * table that is decoded on demand and cached by index.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.access.GuestAccess
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost

class ThinClientUserManager(project: Project) : UserManager(project) {
  /**
   * Every override reads this field, so calling one before `bindWithModel` throws
   * `UninitializedPropertyAccessException`.
   */
  private lateinit var model: UserModel

  override val cwmActionsAllowed: Boolean
    get() = !GuestAccess.current.isRestricted()

  internal fun bindWithModel(userModel: UserModel) {
    model = userModel

    // Runs only when a connectable user is added. A user who has no properties entry at that
    // moment is skipped and is not looked at again if properties appear later.
    connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
      val properties = model.userProperties[connectableUser.user.userId] ?: return@view
      properties.connected.flowInto(connectableUserLt, connectableUser.connected)
    }

    // Each model user is registered for its entry's lifetime under a sanitized copy, not the model
    // instance itself.
    model.users.view(serviceLifetime) { lt, _, user -> registerUser(lt, sanitizeUser(user)) }

    // A follower id that has no entry in `users` throws from inside this reactive callback.
    model.followers.view(serviceLifetime) { lt, _, userId ->
      val follower = model.users[userId]
                     ?: error(decodeString(1457696874, -1457697301, 12453947452063L.toInt()) + userId +
                              decodeString(1457696885, -1457697863, 12453947452063L.toInt()))

      if (logger.isDebugEnabled) {
        logger.debug(decodeString(1457696884, 1457714236, 12453947452063L.toInt()) + follower.userId.clientIdValue +
                     decodeString(1457696887, -1457710161, 12453947452063L.toInt()) + follower.name)
      }

      // The follower is added for the lifetime `lt`, so it is tied to this follower entry.
      followersList.addUnique(lt, follower)
    }

    // A null id clears the lead. A non-null id sets the lead to `users[userId]`, which is also
    // null if that id has no entry in `users`.
    model.follow.advise(serviceLifetime) { userId ->
      if (userId == null) {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(-198572792, 198559204, 19379090989025L.toInt()))
        }

        leadProperty.value = null
      }
      else {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(-198572785, -198570372, 19379090989025L.toInt()) + userId)
        }

        leadProperty.value = model.users[userId]
      }
    }

    // Handles a request to follow another user. The user is asked first, and `startFollowing` runs
    // only if they accept.
    model.followingRequest.advise(serviceLifetime) { request ->
      if (UserRequestFollowingCookie.isLocalChange()) {
        return@advise
      }

      val lead = model.users[request.userId]
                 ?: error(decodeString(350406361, -350389147, 100909906222133L.toInt()) + request.userId +
                          decodeString(350406360, -350399814, 100909906222133L.toInt()))
      if (logger.isDebugEnabled) {
        logger.debug(decodeString(350406359, 350398296, 100909906222133L.toInt()) + lead.userId.clientIdValue +
                     decodeString(350406358, -350417697, 100909906222133L.toInt()) + lead.name)
      }

      UserNotifications.askForFollowOtherUser(project, lead, request.force) { startFollowing(lead) }
    }

    model.stopFollowingRequest.advise(serviceLifetime) { userId ->
      if (UserRequestFollowingCookie.isLocalChange()) {
        return@advise
      }

      // A stop request must be addressed to this user, otherwise an error is thrown. Following
      // stops and the notification appears only if a lead is currently set.
      val meUserId = me.value?.userId
      if (meUserId != userId) {
        error(decodeString(-1952041343, -1952026777, 38132671687776L.toInt()))
      }

      val lead = lead.value
      if (lead != null) {
        if (logger.isDebugEnabled) {
          logger.debug(decodeString(-1952041338, -1952050663, 38132671687776L.toInt()))
        }

        stopFollowing()
        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }

    model.followingRetarget.advise(serviceLifetime) { retarget ->
      UserNotifications.showFollowingRetargetNotification(project, retarget.fromUser, retarget.toUser)
    }

    // Deferred with `invokeLater`, so the session is marked enabled only after every subscription
    // above has been registered.
    application.invokeLater {
      sessionEnabledProperty.set(true)
    }
  }

  /**
   * Builds a copy that keeps the id and colour bucket. Every part of the name that matches
   * `notAllowedNameCharactersRegex` is removed, so "a?b" becomes "ab" if "?" matches.
   */
  private fun sanitizeUser(user: RdUserModel): RdUserModel {
    return RdUserModel(
      user.userId,
      user.name.replace(RdConstants.notAllowedNameCharactersRegex, ""),
      user.colorBucket
    )
  }

  override fun jumpTo(user: RdUserModel) {
    if (logger.isDebugEnabled) {
      logger.debug(decodeString(-871191649, -871179207, 131675978543456L.toInt()) + user.userId)
    }

    // Only fires the id on the model; the jump itself is handled by whatever listens to `jumpTo`.
    model.jumpTo.fire(user.userId)
  }

  override fun startFollowing(user: RdUserModel) {
    // Looks for the single key whose value equals `user`. If there is no match, or more than one,
    // `follow` becomes null and following stops. `recentLead` stores `lead.value` as read right
    // after this assignment.
    model.follow.value = model.users.entries.singleOrNull { it.value == user }?.key
    recentLead = Property(lead.value)
  }

  override fun stopFollowing() {
    // The lead is captured before `follow` is cleared, so `recentLead` keeps the user who was
    // being followed.
    val previousLead = Property(lead.value)
    model.follow.value = null
    recentLead = previousLead
  }

  override fun requestFollowing(user: RdUserModel, force: Boolean) {
    // Fired inside the cookie, so this client's own `followingRequest` handler returns early
    // instead of prompting.
    UserRequestFollowingCookie.using {
      model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
    }
  }

  override fun requestStopFollowing(user: RdUserModel) {
    UserRequestFollowingCookie.using {
      model.stopFollowingRequest.fire(user.userId)
    }
  }

  override fun getUserById(id: RdUserId): RdUserModel? {
    return model.users[id]
  }

  override fun getUserProperties(user: RdUserModel): RdUserProperties? {
    return model.userProperties[user.userId]
  }

  override fun createUserActions(user: RdUserModel): List<AnAction> {
    // A kick action is added only when an unattended-host session control exists and the user is
    // not the host; otherwise only the base actions are returned.
    val sessionControl = ThinClientUnattendedHostControlHost.getInstance().session.value?.model?.session?.value

    if (sessionControl == null ||
        isHost(user)) {
      return super.createUserActions(user)
    }

    return super.createUserActions(user) + listOf(Separator(), createKickAction(sessionControl, user))
  }

  companion object {
    // Per-string key offsets, selected by the first character of an encoded entry.
    private val KEY_SHIFTS = intArrayOf(
      85, 12, 211, 13, 2, 189, 54, 142, 69, 10,
      56, 47, 24, 125, 169, 184, 191, 118, 196, 141,
      237, 101, 115, 252, 29, 140, 57, 64, 43, 6,
      97, 120, 157, 128, 217, 126, 193, 114, 186, 150,
      71, 124, 233, 242, 105, 148, 26, 96, 139, 53,
      62, 209, 7, 223, 92, 55, 162, 67, 134, 197,
      31, 218, 72, 8, 77, 93, 241, 222, 28, 58,
      42, 213, 70, 17, 89, 123, 155, 98, 208, 216,
      224, 5, 167, 59, 27, 185, 201, 227, 32, 221,
      112, 49, 165, 135, 119, 207, 40, 160, 173, 151,
      187, 25, 106, 145, 212, 86, 199, 104, 66, 52,
      251, 245, 226, 147, 137, 195, 73, 194, 220, 152,
      45, 76, 171, 202, 61, 177, 20, 255, 247, 9,
      34, 190, 238, 205, 130, 107, 174, 81, 39, 11,
      204, 21, 158, 219, 244, 144, 4, 117, 175, 88,
      250, 231, 243, 183, 38, 230, 176, 68, 163, 156,
      50, 146, 94, 19, 236, 240, 65, 46, 90, 248,
      253, 80, 159, 234, 166, 215, 232, 14, 37, 164,
      91, 22, 41, 246, 87, 229, 132, 109, 23, 161,
      206, 149, 239, 60, 30, 153, 102, 51, 1, 249,
      75, 254, 127, 116, 181, 35, 225, 121, 228, 78,
      110, 44, 214, 170, 143, 138, 79, 95, 36, 108,
      18, 111, 33, 235, 0, 84, 200, 63, 48, 129,
      154, 103, 168, 172, 74, 83, 198, 16, 122, 131,
      3, 99, 203, 178, 179, 136, 188, 180, 100, 182,
      15, 192, 82, 210, 113, 133
    )

    // Strings are kept encoded and decoded on first use.
    private val encodedStrings: Array<String?> = readStringTable()
    /**
     * Holds the cache for `decodeString`. Its size matches the encoded table, so a computed index
     * outside 0..30 throws.
     */
    private val decodedStrings = arrayOfNulls<String>(31)

    private val logger = logger<ThinClientUserManager>()

    /**
     * The second call starts at the count returned by the first, so it appends after the first
     * call's entries.
     */
    private fun readStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(31)
      val count = readChunks("", 7, 49, table, 0)
      readChunks("", 8, 122, table, count)
      return table
    }

    // Reads length-prefixed chunks; the first chunk's length is given, each later one is prefixed by a length char.
    private fun readChunks(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      // These values repeat every 7 characters within a chunk.
      val steps = intArrayOf(35, 37, 75, 37, 58, 10, 107)
      var count = start
      var length = firstLength
      var pos = 0
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with `key xor steps[j % 7]`. For example, with key 49 at j = 8
          // the mask is 49 xor 37 = 20.
          chars[j] = (chars[j].code xor (key xor steps[j % 7])).toChar()
        }
        table[count++] = String(chars).intern()
        pos += length
        // Reading stops at the end of the data. Otherwise the next character's code gives the
        // length of the next chunk, and that character is skipped.
        if (pos >= data.length) {
          return count
        }
        length = data[pos].code
        pos++
      }
    }

    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits form the index, after mixing `selector`, `salt` and a fixed mask.
      val index = (selector xor salt xor 0xffff9afa.toInt()) and 0xffff
      // A cache hit returns at once, so each entry is decoded at most once.
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first encoded character picks the shift.
      val shift = KEY_SHIFTS[chars[0].code and 0xff]
      val mixed = seed xor salt
      // The low byte of `seed xor salt`, minus the shift, wrapped into 0..255. For example, 10 −
      // 20 = −10 becomes 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The same is done with the second byte to get the key for odd positions.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each character, its key is rotated right
      // by 3 within 8 bits (1 becomes 32) and XORed with the decoded character. Each output
      // therefore depends on the earlier characters of the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // The decoded string is stored so that later calls with this index skip decoding.
      decodedStrings[index] = result
      return result
    }
  }
}
