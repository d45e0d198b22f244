/*
 * Turns the cached results of an action update session into models that can be sent, each keyed by
 * an action id. dumpUpdateSessionCaches walks the session caches once and collects presentations,
 * child lists and inline actions. It then asks the session for the presentations of groups that
 * had children cached but no presentation, and can finally check the result against a target
 * group. String constants come from decryptString, which decodes entries unpacked into
 * encryptedStrings and memoizes them in decryptedStrings.
 */
package com.jetbrains.rdserver.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.EmptyAction
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.impl.SuspendingUpdateSession
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.actionSystem.remoting.ActionWithMergeId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.serviceAsync
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Key
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.actions.toModel
import com.jetbrains.rd.ide.model.ActionIdAndPresentationModel
import com.jetbrains.rd.ide.model.GroupIdAndChildrenModel
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Per-byte key offsets of the string cipher used by decryptString
private val STRING_KEY_OFFSETS = intArrayOf(
  131, 19, 81, 138, 187, 82, 41, 54, 144, 130,
  33, 102, 1, 119, 210, 43, 185, 249, 73, 31,
  23, 146, 32, 123, 139, 45, 220, 239, 2, 136,
  167, 143, 244, 125, 103, 155, 254, 115, 211, 233,
  68, 181, 34, 110, 67, 195, 235, 120, 179, 11,
  117, 222, 114, 206, 122, 16, 132, 252, 97, 216,
  171, 21, 174, 204, 28, 118, 245, 186, 190, 37,
  52, 251, 127, 248, 157, 94, 92, 22, 226, 62,
  113, 26, 99, 86, 29, 4, 238, 207, 84, 42,
  224, 229, 17, 13, 101, 250, 105, 243, 60, 124,
  246, 15, 78, 228, 160, 247, 166, 240, 58, 156,
  140, 95, 135, 201, 212, 208, 47, 7, 203, 44,
  209, 104, 0, 183, 134, 89, 27, 128, 227, 3,
  153, 83, 129, 193, 8, 182, 197, 96, 10, 87,
  194, 100, 90, 178, 70, 162, 253, 176, 51, 48,
  36, 150, 88, 64, 215, 168, 232, 196, 98, 9,
  14, 109, 56, 217, 50, 12, 69, 192, 75, 91,
  198, 152, 108, 65, 38, 39, 116, 213, 126, 74,
  199, 205, 241, 106, 164, 184, 151, 112, 107, 255,
  77, 221, 80, 35, 163, 154, 142, 85, 93, 6,
  53, 63, 147, 219, 59, 225, 234, 180, 133, 149,
  49, 161, 231, 170, 57, 145, 158, 236, 200, 223,
  165, 121, 189, 172, 191, 55, 202, 66, 76, 30,
  71, 242, 237, 72, 61, 25, 141, 111, 230, 148,
  40, 159, 175, 177, 46, 18, 188, 218, 173, 214,
  5, 169, 20, 79, 137, 24
)

// Strings are kept encrypted and decoded on first use
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Holds decryptString results by the same slot as encryptedStrings, so each string is decoded at
 * most once; the size matches the 15 slots unpackStrings fills.
 */
private val decryptedStrings: Array<String?> = arrayOfNulls(15)

private val LOG: Logger = Logger.getInstance(BackendAsyncActionHost::class.java)

/**
 * Top-level initializers run in source order, and decryptString reads both arrays above, so this
 * key must stay below them or it would meet null arrays.
 */
internal val CompositeIdWrapperGroupKey: Key<List<AnAction>> =
  Key.create(decryptString(-830695591, -830689612, 33310935658097L.toInt()))

/**
 * Returns presentations, group children and inline actions, in that order.
 */
internal suspend fun dumpUpdateSessionCaches(
  updateSession: SuspendingUpdateSession,
  session: ClientAppSession,
  converter: BackendActionConverter,
  options: BackendActionConverter.Options,
  targetGroup: ActionGroup?
): Triple<List<ActionIdAndPresentationModel>, List<GroupIdAndChildrenModel>, List<GroupIdAndChildrenModel>> {
  // The holder is the last fallback for an action id, so every visited action gets a non-null id.
  val dynamicIdsHolder = (session as ComponentManager).serviceAsync<DynamicActionsIdHolder>()

  // Records ids that already have a cached presentation, so the second pass can fetch only the
  // missing ones.
  val presentationSet = HashSet<String>()
  // Maps a group id to its action for the second pass and the target check; a repeated id keeps
  // the last action.
  val childrenMap = HashMap<String, AnAction>()

  val presentationResult = ArrayList<ActionIdAndPresentationModel>()
  val childrenResult = ArrayList<GroupIdAndChildrenModel>()
  val inlineActions = ArrayList<GroupIdAndChildrenModel>()

  // The Long-to-Int conversion keeps the low 32 bits, which act as the shared key for both
  // cache-kind strings below.
  val keyKey = 75402853807976L.toInt()
  updateSession.visitCaches { action, key, value ->
    if (action is Separator || action is EmptyAction || action is CompositeIdWrapperGroup) return@visitCaches

    // Actions without a behavior specification give null here and are kept.
    val behavior = (action as? ActionRemoteBehaviorSpecification)?.behavior
    if (behavior == ActionRemoteBehavior.FrontendOnly) return@visitCaches

    // The id comes from the provider first, then the merge id, then a generated dynamic id.
    val id = BackendActionIdProvider.getId(action, session) ?: (action as? ActionWithMergeId)?.mergeId
             ?: dynamicIdsHolder.getOrCreateId(action)

    when (key) {
      // This branch handles cache entries whose value is a Presentation.
      decryptString(407948868, -407952030, keyKey) -> {
        value as Presentation
        val presentationModel = value.toModel(action)
        presentationResult.add(ActionIdAndPresentationModel(id, presentationModel))
        presentationSet.add(id)
        // With no inline-actions property, the lambda returns after the presentation is recorded;
        // inline actions for which createModel returns null are dropped.
        val inlineActionsList = value.getClientProperty(ActionUtil.INLINE_ACTIONS) as List<AnAction>? ?: return@visitCaches
        inlineActions.add(GroupIdAndChildrenModel(id, inlineActionsList.mapNotNull { inlineAction ->
          converter.createModel(inlineAction, options)
        }))
      }
      // This branch handles entries holding a group's child list; FrontendOnly children are left
      // out.
      decryptString(407948871, 407933644, keyKey) -> {
        val actions = value as List<AnAction>
        val childrenModels = actions.mapNotNull { childAction ->
          val childBehavior = (childAction as? ActionRemoteBehaviorSpecification)?.behavior
          if (childBehavior == ActionRemoteBehavior.FrontendOnly) return@mapNotNull null
          converter.createModel(childAction, options)
        }
        childrenResult.add(GroupIdAndChildrenModel(id, childrenModels))
        childrenMap[id] = action
      }
      else -> {
        // other cache entries are not sent
      }
    }
  }

  // coroutineScope waits for every async request, and a failure in one cancels the rest and
  // propagates.
  coroutineScope {
    // For example, if group G had children cached but no presentation, presentationSuspend(G)
    // runs, and its model is appended after the cached presentations.
    childrenResult.filterNot { presentationSet.contains(it.id) }
      .map {
        async {
          // The non-null assertion holds because each id in childrenResult was put into
          // childrenMap in the same branch.
          val action = childrenMap[it.id]!!
          val presentation = updateSession.presentationSuspend(action)
          ActionIdAndPresentationModel(it.id, presentation.toModel(action))
        }
      }
      .awaitAll()
      .toCollection(presentationResult)
  }

  if (targetGroup != null) {
    checkResultForTargetGroup(targetGroup, session, presentationResult, childrenResult, childrenMap)
  }

  return Triple(presentationResult, childrenResult, inlineActions)
}

/**
 * Only logs errors and leaves the lists unchanged.
 */
private fun checkResultForTargetGroup(
  targetGroup: ActionGroup,
  session: ClientAppSession,
  presentations: MutableList<ActionIdAndPresentationModel>,
  children: MutableList<GroupIdAndChildrenModel>,
  childrenMap: HashMap<String, AnAction>,
) {
  val messageKey = 127378331720484L.toInt()
  // When nothing at all was collected, it logs the group's class name and id, then stops.
  if (presentations.isEmpty() && children.isEmpty()) {
    // If neither source yields an id, the concatenated message shows null.
    val id = (targetGroup as? CompositeIdWrapperGroup)?.id ?: BackendActionIdProvider.getId(targetGroup, session)
    val name = targetGroup.javaClass.name
    LOG.error(decryptString(-1808342528, 1808343718, messageKey) + name +
              decryptString(-1808342525, 1808366566, messageKey) + id)
    return
  }
  ((targetGroup as? CompositeIdWrapperGroup)?.actions ?: listOf(targetGroup))
    .asSequence()
    .filterIsInstance<ActionGroup>()
    .mapNotNull {
      // A group with no provider id gives null, which mapNotNull drops, so only groups that have
      // an id but lack a children entry are reported.
      val childId = BackendActionIdProvider.getId(it, session)
      if (childrenMap[childId] == null) childId else null
    }
    .joinToString(decryptString(-1808342523, 1808363414, messageKey))
    .takeIf { it.isNotEmpty() }
    ?.let {
      LOG.error(decryptString(-1808342524, -1808362445, messageKey) + it)
    }
}

/**
 * The second call starts at the index returned by the first, so the two blobs fill separate slots.
 */
private fun unpackStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(15)
  val count = unpackChunks("", 47, 23, strings, 0)
  unpackChunks("", 26, 63, strings, count)
  return strings
}

// Splits a length-prefixed blob into chunks and unmasks each one
private fun unpackChunks(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
  // Each character is XORed with the key combined with a mask chosen by its index mod 7.
  val chunkMasks = intArrayOf(81, 31, 2, 78, 13, 59, 21)
  var count = start
  var position = 0
  var length = firstLength
  while (true) {
    // A blob is a chunk followed by one character whose code gives the next chunk's length; with
    // firstLength 3, characters 0 to 2 form the first chunk and character 3 gives the next length.
    val chars = blob.substring(position, position + length).toCharArray()
    for (index in chars.indices) {
      chars[index] = (chars[index].code xor (key xor chunkMasks[index % 7])).toChar()
    }
    target[count++] = String(chars).intern()
    position += length
    // Returns the next free slot once a chunk ends at or past the end of the blob.
    if (position >= blob.length) return count
    length = blob[position].code
    position++
  }
}

private fun decryptString(index: Int, seed: Int, key: Int): String {
  // Only the low 16 bits form the slot, and an already decoded slot returns its cached string at
  // once.
  val slot = (index xor key xor 0x3925) and 0xffff
  decryptedStrings[slot]?.let { return it }
  val chars = encryptedStrings[slot]!!.toCharArray()
  // The raw first character's low byte picks the offset that both running keys start from.
  val offset = STRING_KEY_OFFSETS[chars[0].code and 0xff]
  val mixed = seed xor key
  // The offset is subtracted from each byte of seed xor key and wrapped into 0 to 255; a low byte
  // of 10 with offset 20 gives -10 + 256 = 246.
  var evenKey = (mixed and 0xff) - offset
  if (evenKey < 0) evenKey += 256
  var oddKey = ((mixed and 0xffff) ushr 8) - offset
  if (oddKey < 0) oddKey += 256
  for (i in chars.indices) {
    if (i % 2 == 0) {
      chars[i] = (chars[i].code xor evenKey).toChar()
      // The key is rotated right by 3 within 8 bits and XORed with the decoded character, so each
      // character depends on all earlier ones of the same parity.
      evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
    }
    else {
      chars[i] = (chars[i].code xor oddKey).toChar()
      oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
    }
  }
  // Interned and cached so later calls with the same slot return this instance.
  val decrypted = String(chars).intern()
  decryptedStrings[slot] = decrypted
  return decrypted
}
