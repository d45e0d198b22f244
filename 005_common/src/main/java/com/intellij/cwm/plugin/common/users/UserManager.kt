/*
 * Tracks the users of a shared project session as reactive state: the other users, the local user,
 * the lead being followed, the followers, and whether any guests are present. registerUser sorts
 * each incoming user either into the local-user property or into the users list, and that list
 * also feeds the guest flag and a mirrored list of connectable users. Following and jumping are
 * abstract for subclasses, and stopFollowingOrSync and requestOtherToFollow build on them. Log
 * text and the action name come from a companion string table that is decoded when the class loads
 * and cached per index on first use.
 */
package com.intellij.cwm.plugin.common.users

import com.intellij.cwm.plugin.common.control.following.CodeWithMeEditorMarkService
import com.intellij.cwm.plugin.common.toolbar.createFollowAction
import com.intellij.cwm.plugin.common.toolbar.createFullSyncAction
import com.intellij.cwm.plugin.common.toolbar.createJumpToAction
import com.intellij.cwm.plugin.common.toolbar.createStopFollowingAction
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.IViewableList
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rd.util.reactive.setValue

/**
 * A project-level service; the lifetime it gets from LifetimedService scopes every subscription
 * made in init.
 */
abstract class UserManager(val project: Project) : LifetimedService() {

  /**
   * Property initializers run in order, so stringMasks has to stay declared above
   * encryptedStrings, because decodeStringTable reads it during class initialization.
   */
  companion object {
    // Per-position masks used when unpacking the encrypted string table
    private val stringMasks = intArrayOf(39, 6, 54, 107, 17, 91, 81)

    // Key offsets selected by the first character of an encrypted string
    private val stringKeyTable = intArrayOf(
      79, 146, 82, 130, 86, 87, 149, 65, 112, 192,
      119, 94, 91, 158, 52, 28, 48, 138, 242, 217,
      104, 113, 81, 170, 68, 254, 9, 190, 157, 93,
      108, 63, 17, 234, 232, 165, 71, 132, 243, 188,
      193, 3, 229, 58, 143, 120, 37, 20, 203, 230,
      150, 164, 213, 174, 14, 105, 152, 207, 8, 253,
      33, 237, 6, 36, 167, 249, 47, 147, 236, 248,
      135, 99, 250, 227, 13, 7, 102, 251, 156, 195,
      64, 49, 212, 159, 110, 172, 66, 26, 183, 19,
      121, 85, 216, 228, 166, 239, 178, 23, 136, 162,
      169, 30, 189, 197, 231, 73, 90, 40, 22, 103,
      55, 185, 241, 205, 42, 255, 69, 204, 163, 80,
      115, 75, 18, 95, 11, 70, 145, 50, 161, 83,
      43, 35, 27, 97, 57, 226, 12, 84, 56, 140,
      219, 0, 59, 233, 131, 21, 182, 202, 244, 24,
      5, 128, 171, 34, 220, 209, 179, 106, 133, 32,
      111, 100, 10, 176, 186, 67, 134, 127, 38, 141,
      210, 154, 45, 116, 201, 198, 168, 54, 245, 16,
      153, 44, 4, 142, 39, 225, 31, 240, 114, 196,
      88, 208, 51, 173, 124, 155, 101, 151, 92, 41,
      89, 126, 235, 211, 247, 214, 77, 181, 137, 199,
      194, 191, 160, 184, 62, 223, 1, 148, 25, 78,
      72, 46, 180, 246, 118, 222, 2, 175, 125, 218,
      107, 252, 123, 200, 129, 109, 221, 76, 60, 177,
      98, 96, 53, 15, 29, 224, 206, 139, 215, 61,
      122, 238, 74, 144, 187, 117
    )

    // Strings are kept encrypted and decoded on first use
    private val encryptedStrings: Array<String?> = decodeStringTable()
    /**
     * Has the same 15 slots as encryptedStrings; decryptString fills a slot once, and later calls
     * for that index return the cached interned string.
     */
    private val decryptedStrings = arrayOfNulls<String>(15)

    private val logger = Logger.getInstance(UserManager::class.java)

    /**
     * Looked up through the project's service container, so each project has its own instance.
     */
    fun getInstance(project: Project): UserManager {
      return project.service<UserManager>()
    }

    /**
     * The second blob starts writing at the count the first returned, which keeps the entries
     * contiguous in the 15-slot array.
     */
    private fun decodeStringTable(): Array<String?> {
      val strings = arrayOfNulls<String>(15)
      val count = decodeBlob("", 7, 115, strings, 0)
      decodeBlob("", 2, 32, strings, count)
      return strings
    }

    // Each entry after the first is preceded by a character holding its length
    private fun decodeBlob(blob: String, firstLength: Int, key: Int, strings: Array<String?>, start: Int): Int {
      // Returns the next free slot after the last entry written, so calls can be chained.
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        var index = 0
        do {
          // Each char is XORed with the key combined with a mask picked by position modulo 7, so
          // index 9 uses the same mask as index 2.
          chars[index] = (chars[index].code xor (key xor stringMasks[index % 7])).toChar()
          index++
        } while (index < chars.size)
        strings[count++] = String(chars).intern()
        position += length
        // The loop stops once the read position reaches the blob's end; otherwise the next char's
        // code gives the length of the following entry.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Combining id and seed must give 0..14, or the array lookups below go out of bounds.
      val index = (id xor seed xor 0x412) and 0xffff
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the entry's first char picks the offset that both parity keys are lowered
      // by.
      val offset = stringKeyTable[chars[0].code and 0xff]
      val mixed = key xor seed
      // Even and odd positions use separate keys, taken from the low and high bytes of key xor
      // seed, minus the offset and wrapped into 0..255; for example, a low byte of 10 with offset
      // 79 gives 10-79=-69, which becomes 187.
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the char just decoded, so
          // each char depends on every earlier char of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val decrypted = String(chars).intern()
      decryptedStrings[index] = decrypted
      return decrypted
    }
  }

  /**
   * Protected so that subclasses can drive follow and session state while outside callers only see
   * the read views below.
   */
  protected val followersList = ViewableList<RdUserModel>()
  protected val leadProperty = Property<RdUserModel?>(null)
  protected val sessionEnabledProperty = Property(false)

  private val usersList = ViewableList<RdUserModel>()
  private val myConnectableUsersList = ViewableList<ConnectableUser>()
  private val meProperty = Property<RdUserModel?>(null)
  private val hasGuestsProperty = Property(false)

  val users: IViewableList<RdUserModel> get() = usersList
  val connectableUsers: IViewableList<ConnectableUser> get() = myConnectableUsersList

  val me: IPropertyView<RdUserModel?> get() = meProperty

  val followers: IViewableList<RdUserModel> get() = followersList
  val lead: IPropertyView<RdUserModel?> get() = leadProperty
  /**
   * A var holding a Property(null) by default, so a subclass or caller can swap in another view.
   */
  var recentLead: IPropertyView<RdUserModel?> = Property(null)

  val sessionEnabled: IPropertyView<Boolean> get() = sessionEnabledProperty
  val hasGuests: IPropertyView<Boolean> get() = hasGuestsProperty

  /**
   * Open so that subclasses can disable the collaboration actions.
   */
  open val cwmActionsAllowed: Boolean get() = true

  init {
    // Recomputed on every list change; it is true when any listed user passes neither isOwner nor
    // isMe.
    usersList.advise(serviceLifetime) {
      hasGuestsProperty.value = usersList.any { !isOwner(it) && !isMe(it) }
    }
    // Each user is mirrored into connectableUsers, wrapped with a connected flag that starts as
    // true.
    usersList.flowInto(serviceLifetime, myConnectableUsersList) { ConnectableUser(it, Property(true)) }

    // Skipped in headless runs, where there are no editors to mark.
    if (!ApplicationManager.getApplication().isHeadlessEnvironment()) {
      usersList.adviseOnce(serviceLifetime) {
        // Instantiate the editor mark service on the first change of the user list
        CodeWithMeEditorMarkService.getInstance(project)
      }
    }
  }

  /**
   * The local user goes to meProperty and never into usersList, so the users-based queries below
   * never see it; both updates are tied to the lifetime passed in.
   */
  protected fun registerUser(lifetime: Lifetime, user: RdUserModel) {
    if (isMe(user)) {
      // The debug lambda only runs when debug logging is on, so the strings are looked up only
      // then.
      logger.debug {
        decryptString(-1315025310 - 20222, -1315025310 - 42112, 53853279878005L.toInt()) + user.userId.clientIdValue +
          decryptString(-1315025310 - 20223, -1315025310 - 39273, 53853279878005L.toInt()) + user.name
      }
      meProperty.setValue(lifetime, user)
    } else {
      logger.debug {
        decryptString(-1315025310 - 20224, -1315025310 - 37486, 53853279878005L.toInt()) + user.userId.clientIdValue +
          decryptString(-1315025310 - 20225, 1315025310 + 21870, 53853279878005L.toInt()) + user.name
      }
      usersList.addUnique(lifetime, user)
    }
  }

  /**
   * Builds a fresh snapshot each time it is read, keeping only the users whose connected flag is
   * currently true.
   */
  val connectedUsers get() = myConnectableUsersList.toList().filter { it.connected.value }.map { it.user }

  abstract fun jumpTo(user: RdUserModel)
  abstract fun startFollowing(user: RdUserModel)
  /**
   * When the lead also follows us (full sync), the lead is first asked to stop following before we
   * stop following it.
   */
  fun stopFollowingOrSync() {
    lead.value?.let { user ->
      if (isFullSyncWith(user)) {
        requestStopFollowing(user)
      }
    }
    stopFollowing()
  }

  abstract fun stopFollowing()
  abstract fun requestFollowing(user: RdUserModel, force: Boolean)
  abstract fun requestStopFollowing(user: RdUserModel)
  /**
   * Stops following our own lead first, then force-asks every listed user to follow us; the local
   * user is not in users, so it is never asked.
   */
  fun requestOtherToFollow() {
    stopFollowing()
    users.forEach {
      requestFollowing(it, true)
    }
  }

  abstract fun getUserById(id: RdUserId): RdUserModel?
  abstract fun getUserProperties(user: RdUserModel): RdUserProperties?

  fun isFullSyncWith(user: RdUserModel): Boolean = lead.value == user && followers.contains(user)

  /**
   * The default actions are jump, follow, stop following and full sync, in that order; subclasses
   * may override this.
   */
  open fun createUserActions(user: RdUserModel): List<AnAction> = listOf(
    createJumpToAction(this, user),
    createFollowAction(this, user),
    createStopFollowingAction(this, user),
    createFullSyncAction(this, user)
  )

  /**
   * Matches on clientIdValue instead of object identity; with no recent lead it returns false.
   */
  fun hasRecentLead(users: IViewableList<RdUserModel>): Boolean = recentLead.value?.let { recentLead ->
    users.any { it.userId.clientIdValue == recentLead.userId?.clientIdValue }
  } ?: false


  /**
   * Gives the host's label when the local user is a host, and the other label otherwise, including
   * when me is still null.
   */
  fun getCWMActionName(): String {
    return if (me.value?.let { isHost(it) } == true) {
      decryptString(339209160 - 6873, 339209160 - 3045, 99214083740919L.toInt())
    } else {
      decryptString(339209160 - 6874, 339209160 + 4040, 99214083740919L.toInt())
    }
  }
}
