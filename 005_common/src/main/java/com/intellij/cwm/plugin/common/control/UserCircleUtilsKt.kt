/*
 * Supplies the helpers behind the collaborator circle panel: which users the circles show, the
 * click and right-click handlers, tooltip and overflow label text, and a popup that asks other
 * participants to follow the local user. All user data comes from UserManager, so the lists change
 * with connections, the lead user and the session state. User-facing text comes from
 * CodeWithMeCommonBundle under keys that decodeString resolves from a private string table, which
 * unpackStrings fills once when the file is loaded.
 */
package com.intellij.cwm.plugin.common.control

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.toolbar.CodeWithMeUsersGroup
import com.intellij.cwm.plugin.common.toolbar.createActionGroup
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.host
import com.intellij.cwm.plugin.common.users.isMe
import com.intellij.ide.DataManager
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.util.NlsActions
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.GotItComponentBuilder
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector

@Suppress("SpellCheckingInspection")
fun getUsersForCirclePanel(
  prevVisibleUsers: List<RdUserModel>,
  userManager: UserManager
): List<RdUserModel> {
  val connectedUsers = userManager.connectedUsers
  // Keeps the previously shown users that are still connected, plus the local user, so the circles
  // stay in place between refreshes.
  val foldedUsersAfterPresence = prevVisibleUsers.mapNotNull { if (it.isMe() || it in connectedUsers) it else null }
  // required tuple size
  val resultSize = 3
  // Starts with three slots, padded with nulls, and then overwrites them in order of priority: the
  // local user (new UI only), the host, and then the lead if the lead is connected and not already
  // shown.
  val usersForPresence = (0 until resultSize).map { foldedUsersAfterPresence.getOrNull(it) }.toMutableList()
  var index = 0
  if (ExperimentalUI.isNewUI()) {
    val me = userManager.me.value
    if (me != null) usersForPresence[index++] = me
  }
  val host = userManager.host
  if (host != null) usersForPresence[index++] = host
  val lead = userManager.lead.value
  if (lead != null) {
    if (lead !in usersForPresence) {
      if (lead in connectedUsers) {
        usersForPresence[index++] = lead
      }
    }
  }
  var candidateIndex = 0
  // Fills the remaining null slots from connectedUsers in their order and skips anyone already
  // placed. For example, with previous [A, B, C] and A gone, the slots are [B, C, null]; the host
  // H overwrites slot 0, giving [H, C, null]; then B fills the last slot, giving [H, C, B].
  while (index < usersForPresence.size && candidateIndex < connectedUsers.size) {
    if (usersForPresence[index] != null) {
      index++
      continue
    }
    val user = connectedUsers[candidateIndex]
    if (user !in usersForPresence) {
      usersForPresence[index++] = user
    }
    candidateIndex++
  }
  // The result holds at most three users, and fewer when there are not enough candidates.
  return usersForPresence.filterNotNull()
}

fun showMakeEveryoneFollowYouPopup(project: Project, point: RelativePoint) {
  val userManager = UserManager.getInstance(project)
  // Does nothing when there is no local user yet.
  val me = userManager.me.value ?: return
  @Suppress("DialogTitleCapitalization") val header = CodeWithMeUsersGroup.getNameWithInfo(
    me,
    CodeWithMeUsersGroup.getAdditionText(
      me,
      CodeWithMeCommonBundle.message(decodeString(-711099443, -711119314, 60231910245831L.toInt()))
    ),
    false
  )
  // Clicking the link asks the others to follow the local user; the popup has no button or
  // callout, closes on an outside click or a link click, and opens below the point.
  GotItComponentBuilder {
    link(CodeWithMeCommonBundle.message(decodeString(1922912259, 1922917228, 7801583529501L.toInt()))) {
      userManager.requestOtherToFollow()
    }
  }
    .withHeader(header)
    .showButton(false)
    .build(project) { setHideOnClickOutside(true) ; setShowCallout(false) ; setHideOnLinkClick(true) }
    .show(point, Balloon.Position.below)
}

fun toggleCircleFollowState(project: Project, user: RdUserModel) {
    val userManager = UserManager.getInstance(project)

    // Clicking the current lead stops following; clicking anyone else jumps to that user and then
    // follows them. Each branch logs the click before acting.
    if (userManager.lead.value == user) {
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCircleLeftClickStop(user)
        userManager.stopFollowingOrSync()
    } else {
        CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCircleLeftClickStart(user)
        userManager.jumpTo(user)
        userManager.startFollowing(user)
    }
}

fun circleShowUserGroupPopup(project: Project, user: RdUserModel, point: RelativePoint) {
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onCircleRightClick(user)

    val actionGroup: ActionGroup = createActionGroup(
        UserManager.getInstance(project),
        user
    )
    val name = CodeWithMeUsersGroup.getName(user)

    // The data context comes from the component that was clicked, so the actions work against that
    // component.
    val popup = JBPopupFactory.getInstance().createActionGroupPopup(
        name,
        actionGroup,
        DataManager.getInstance().getDataContext(point.getOriginalComponent()),
        null,
        false
    )
    popup.show(point)
}

fun getCircleTooltipText(lead: RdUserModel?, user: RdUserModel): String {
  val isMe = user.isMe()

  // The local user's text wins over the lead's text, even when the local user is also the lead.
  return when {
    isMe -> CodeWithMeCommonBundle.message(decodeString(682857631, -682856249, 93407631616664L.toInt()))
    lead == user -> CodeWithMeCommonBundle.message(decodeString(682857628, 682884731, 93407631616664L.toInt()))
    else -> CodeWithMeCommonBundle.message(decodeString(682857629, 682852892, 93407631616664L.toInt()))
  }
}

fun getUserCountForUserPane(userManager: UserManager): Int {
  var connectedUsersCount = userManager.connectedUsers.size
  // In the new UI an enabled session counts one extra user, so two connected users give 3.
  if (ExperimentalUI.isNewUI() && userManager.sessionEnabled.value) {
    connectedUsersCount++
  }
  return connectedUsersCount
}

@NlsActions.ActionText
fun createMoreUsersIconText(moreUsers: Int): String {
  val moreUsersPositive = moreUsers > 0
  // Kotlin assert is only checked when JVM assertions are enabled; otherwise zero or negative
  // values fall through to the digit branch.
  assert(moreUsersPositive) { decodeString(1438500741, -1438498532, 106546692225414L.toInt()) }

  // Counts above 9 use one fixed table string, so 12 shows that string, while 4 shows "4".
  return if (moreUsers > 9) {
    decodeString(1438500742, -1438486125, 106546692225414L.toInt())
  } else {
    "$moreUsers"
  }
}

// Per-position masks applied while unpacking the encrypted string table.
private val blobMasks = intArrayOf(14, 32, 42, 21, 59, 101, 94)

// Encrypted string table; each entry is decoded on first use.
private val encodedStrings: Array<String?> = arrayOfNulls<String>(19).also { table ->
  val count = unpackStrings("", '\u0010'.code, 106, table, 0)
  // Each call returns the next free slot, so the second batch of entries follows the first one.
  unpackStrings("", '\u000b'.code, 13, table, count)
}

/**
 * Caches decoded entries by the same index as encodedStrings.
 */
private val decodedStrings = arrayOfNulls<String>(19)

// Splits a length-prefixed blob into entries, unmasking each one.
private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
  var count = start
  var length = firstLength
  var offset = 0
  while (true) {
    // The first entry's length is passed in; each later entry's length is the single char just
    // before it.
    val chars = blob.substring(offset, offset + length).toCharArray()
    for (i in chars.indices) {
      // Each char is XORed with the key and a mask picked by its position modulo 7.
      chars[i] = (chars[i].code xor (key xor blobMasks[i % 7])).toChar()
    }
    target[count++] = String(chars).intern()
    offset += length
    if (offset >= blob.length) return count
    length = blob[offset].code
    offset++
  }
}

/**
 * Holds 256 entries, so any low byte of an entry's first char indexes it.
 */
private val decodeShifts = intArrayOf(
  236, 90, 228, 146, 52, 31, 84, 53, 234, 137,
  128, 192, 86, 100, 23, 168, 16, 174, 218, 27,
  204, 116, 17, 201, 94, 149, 209, 111, 193, 202,
  34, 190, 89, 155, 144, 199, 232, 7, 222, 122,
  4, 68, 118, 102, 244, 9, 216, 178, 226, 238,
  148, 195, 48, 154, 167, 147, 221, 197, 163, 24,
  171, 162, 243, 20, 72, 214, 196, 198, 110, 138,
  254, 78, 175, 237, 117, 107, 220, 143, 98, 161,
  194, 3, 39, 6, 176, 170, 172, 250, 177, 251,
  249, 191, 166, 42, 152, 56, 11, 207, 127, 130,
  231, 41, 58, 230, 115, 200, 5, 124, 159, 57,
  47, 76, 113, 14, 108, 106, 55, 157, 62, 160,
  54, 104, 81, 36, 15, 21, 129, 165, 119, 73,
  180, 37, 121, 153, 51, 44, 255, 164, 156, 46,
  93, 87, 233, 35, 140, 142, 75, 248, 43, 252,
  139, 69, 239, 105, 22, 29, 205, 96, 77, 212,
  120, 114, 85, 92, 179, 208, 213, 203, 188, 183,
  240, 131, 26, 95, 210, 88, 223, 2, 38, 227,
  189, 253, 74, 241, 123, 133, 79, 169, 126, 181,
  10, 136, 19, 101, 225, 134, 150, 13, 224, 59,
  151, 125, 158, 66, 0, 49, 245, 135, 229, 33,
  25, 211, 246, 45, 82, 30, 184, 103, 185, 206,
  217, 60, 83, 99, 61, 173, 219, 247, 71, 145,
  132, 18, 97, 40, 50, 8, 32, 141, 242, 91,
  65, 187, 186, 1, 67, 182, 70, 63, 112, 12,
  80, 28, 235, 109, 215, 64
)

// Decodes the table entry selected by id and salt, caching the result.
private fun decodeString(id: Int, seed: Int, salt: Int): String {
  // The table index is the low 16 bits of id XOR salt XOR a fixed constant.
  val index = (id xor salt xor 0x3e0e) and 0xffff
  if (decodedStrings[index] == null) {
    val chars = encodedStrings[index]!!.toCharArray()
    val shift = decodeShifts[chars[0].code and 0xff]
    val mixed = seed xor salt
    // The low byte of seed XOR salt keys the even positions and the next byte keys the odd ones.
    // Both are reduced by the shift and wrapped into 0..255; for example, 10 minus 52 becomes 214.
    var evenKey = (mixed and 0xff) - shift
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) oddKey += 256
    for (i in chars.indices) {
      if (i % 2 == 0) {
        chars[i] = (chars[i].code xor evenKey).toChar()
        // After each char, its key is rotated right by 3 within 8 bits and XORed with the decoded
        // char, so each char depends on the ones before it at the same parity.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
      } else {
        chars[i] = (chars[i].code xor oddKey).toChar()
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
      }
    }
    decodedStrings[index] = String(chars).intern()
  }
  return decodedStrings[index]!!
}
