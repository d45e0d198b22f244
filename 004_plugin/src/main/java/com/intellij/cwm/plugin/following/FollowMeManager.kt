/*
 * Keeps the registry of users in a shared session: each user's model, color bucket and properties,
 * a connectable-user mirror, and a map saying whom each user follows. registerUser adds a user for
 * a lifetime, and ending that lifetime undoes every step, including follow links that point at the
 * user. registerFollower and unregisterFollower change the follow map, and the query methods read
 * it. A subclass supplies the thread check, which every mutating method calls first, and the
 * callback for retargeted following. A packed string table, decoded lazily and cached, supplies
 * the message texts.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

abstract class FollowMeManager(private val lifetime: Lifetime) {
    private var nextId = 0
    private val myUsers: ViewableMap<ClientId, RdUserModel> = ViewableMap()
    private val myUserProperties: ViewableMap<RdUserId, RdUserProperties> = ViewableMap()
    /**
     * Maps a follower to the one user it follows, so a user can follow at most one other user at a
     * time.
     */
    private val myFollowers: ViewableMap<ClientId, ClientId> = ViewableMap()
    /**
     * Filled only by the flowInto in init, which mirrors myUsers entry by entry.
     */
    private val myConnectableUsers: ViewableMap<ClientId, ConnectableUser> = ViewableMap()
    val telephonyUsersCounter: OptProperty<Int> = OptProperty(0)
    /**
     * A list rather than a set, so two users on the same bucket each add an entry, and the bucket
     * stays occupied until both have left.
     */
    private val occupiedColorBuckets = mutableListOf<Int>()

    companion object {
        // Indexed by the low byte of an entry's first char; the value found is subtracted from
        // both per-position keys in decryptString.
        private val keyOffsets = intArrayOf(
            131, 128, 207, 185, 242, 175, 44, 161, 244, 145, 99, 199, 74, 227, 37, 107,
            33, 53, 19, 195, 66, 223, 104, 238, 15, 198, 24, 170, 210, 125, 245, 211,
            117, 96, 186, 27, 149, 111, 95, 243, 252, 112, 0, 61, 127, 97, 71, 122,
            130, 236, 43, 197, 166, 13, 106, 14, 241, 169, 83, 30, 220, 179, 31, 193,
            206, 8, 70, 10, 213, 180, 188, 237, 191, 4, 174, 144, 140, 84, 142, 153,
            249, 87, 156, 92, 50, 119, 159, 182, 246, 196, 35, 100, 108, 165, 190, 60,
            253, 98, 73, 151, 20, 168, 56, 116, 254, 157, 214, 187, 38, 42, 91, 49,
            51, 9, 138, 88, 215, 54, 205, 65, 110, 135, 148, 150, 139, 204, 230, 251,
            79, 52, 85, 93, 6, 172, 26, 114, 158, 171, 167, 229, 250, 12, 248, 173,
            69, 40, 86, 141, 217, 189, 163, 239, 77, 225, 102, 75, 90, 115, 101, 177,
            1, 219, 55, 48, 160, 103, 240, 176, 29, 178, 36, 164, 7, 228, 113, 234,
            34, 134, 80, 162, 22, 124, 32, 222, 121, 47, 212, 123, 155, 11, 105, 94,
            25, 18, 120, 224, 89, 203, 221, 218, 28, 41, 209, 208, 184, 202, 3, 132,
            200, 216, 76, 201, 143, 137, 58, 181, 255, 183, 62, 82, 232, 45, 136, 39,
            129, 23, 5, 147, 118, 194, 146, 68, 2, 67, 233, 17, 154, 192, 126, 133,
            109, 72, 235, 16, 57, 226, 59, 81, 64, 152, 78, 63, 231, 247, 21, 46
        )
        private val stringTable: Array<String?> = unpackStringTable()
        // Same size as stringTable; decryptString fills slots on first use, so each entry is
        // decoded at most once.
        private val stringCache = arrayOfNulls<String>(33)
        private val LOG = Logger.getInstance(FollowMeManager::class.java)

        fun getInstance(project: Project): FollowMeManager = project.service()

        // Reads each run as chunks: the char right after a chunk gives the next chunk's length,
        // and each char is XORed with the run key combined with one of seven masks, cycling by
        // position within the chunk.
        private fun unpackStringTable(): Array<String?> {
            val strings = arrayOfNulls<String>(33)
            var count = 0
            // Two packed runs; each chunk is followed by the length of the next one
            val runs = arrayOf("", "")
            val firstLengths = intArrayOf(8, 13)
            val runKeys = intArrayOf(9, 101)
            val masks = intArrayOf(58, 122, 111, 44, 18, 104, 127)
            for (run in runs.indices) {
                val data = runs[run]
                var chunkLength = firstLengths[run]
                // Starts at -1 so the increment at the top of the loop gives 0 for the first
                // chunk; later increments step over the length char.
                var position = -1
                while (true) {
                    position++
                    val chars = data.substring(position, position + chunkLength).toCharArray()
                    for (i in chars.indices) {
                        chars[i] = (chars[i].code xor (runKeys[run] xor masks[i % 7])).toChar()
                    }
                    strings[count++] = String(chars).intern()
                    position += chunkLength
                    if (position >= data.length) break
                    chunkLength = data[position].code
                }
            }
            return strings
        }

        // Resolves an entry of the packed string table, caching the result
        private fun decryptString(selector: Int, seed: Int, methodKey: Int): String {
            // Callers must pass values whose mix lands in 0..32, or the table lookups below throw
            // an index exception.
            val index = (selector xor methodKey xor 0x23db) and 0xffff
            stringCache[index]?.let { return it }
            val chars = stringTable[index]!!.toCharArray()
            val offset = keyOffsets[chars[0].code and 0xff]
            val mixed = seed xor methodKey
            // Wraps into 0..255; for example a low byte of 10 with an offset of 30 gives -20, then
            // 236.
            var evenKey = (mixed and 0xff) - offset
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 0xffff) ushr 8) - offset
            if (oddKey < 0) oddKey += 256
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // Rotates the key right by 3 within a byte and mixes in the decoded char, so
                    // every key depends on the output before it and the chars must be processed in
                    // order.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val result = String(chars).intern()
            stringCache[index] = result
            return result
        }
    }

    val users: IViewableMap<ClientId, RdUserModel> get() = myUsers
    val connectableUsers: IViewableMap<ClientId, ConnectableUser> get() = myConnectableUsers

    init {
        // Each user added to myUsers appears here wrapped with connected set to true and is
        // dropped when the user is removed, for as long as the manager's lifetime lasts.
        myUsers.flowInto(lifetime, myConnectableUsers) { user -> ConnectableUser(user, Property(true)) }
    }

    /**
     * A copy filtered by each flag's current value; later connect or disconnect changes do not
     * update it.
     */
    val connectedUsers: Map<ClientId, ConnectableUser>
        get() = myConnectableUsers.toMap()
            .filter { it.value.connected.value }

    val userProperties: IViewableMap<RdUserId, RdUserProperties> get() = myUserProperties
    val followers: IViewableMap<ClientId, ClientId> get() = myFollowers

    protected abstract fun assertIsDispatchThread()

    /**
     * Must be called by the subclass; the host entry lives only as long as the given lifetime.
     */
    protected fun initializeHostUser(lifetime: Lifetime) {
        registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
    }

    fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
        assertIsDispatchThread()
        // Duplicate registration is rejected only when JVM assertions are enabled.
        assert(!users.containsKey(clientId)) {
            decryptString(1054720290 + 29031, -1054720290 - 33781, 15535951450454L.toInt()) + clientId
        }

        // The occupied list is passed in and then extended, so the next registration sees this
        // bucket as taken.
        val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
        occupiedColorBuckets.add(colorBucket)

        val userId = RdUserId(clientId.value)
        val properties = RdUserProperties()

        // Set up before the user is inserted, so when the insert flows into connectableUsers the
        // handler is already listening, and it binds that entry's connected flag into
        // properties.connected for the entry's lifetime.
        connectableUsers.view(lifetime) { connectableUserLifetime, event ->
            if (event.key.value == userId.clientIdValue) {
                event.value.connected.flowInto(connectableUserLifetime, properties.connected)
            }
        }

        // Stored before the model, so the properties exist by the time the user entry appears.
        myUserProperties[userId] = properties
        val rdUserModel = RdUserModel(userId, userName, colorBucket)
        myUsers[clientId] = rdUserModel
        LOG.debug {
            decryptString(1054720290 + 29030, 1054720290 + 45123, 15535951450454L.toInt()) + userName +
                decryptString(1054720290 + 29033, -1054720290 - 28088, 15535951450454L.toInt()) + clientId.value
        }

        // Unregister when the lifetime terminates
        lifetime.onTermination {
            // Reverses every step of registration: frees the bucket and removes the model, the
            // properties and the follow links.
            assertIsDispatchThread()
            assert(users.containsKey(clientId)) {
                decryptString(-36830670 - 46123, 36830670 + 43233, 131627825851841L.toInt()) + clientId.value
            }
            LOG.debug {
                decryptString(-36830670 - 46126, 36830670 + 59187, 131627825851841L.toInt()) + userName +
                    decryptString(-36830670 - 46125, -36830670 - 59976, 131627825851841L.toInt()) + clientId.value
            }
            occupiedColorBuckets.remove(colorBucket)
            myUsers.remove(clientId)
            myUserProperties.remove(userId)
            myFollowers.remove(clientId)

            // Users that followed this user now follow nobody
            for ((follower, followed) in followers.toList()) {
                if (followed == clientId) {
                    myFollowers.remove(follower)
                }
            }
        }
    }

    // API

    fun getUser(clientId: ClientId): RdUserModel {
        assertIsDispatchThread()
        // Throws IllegalStateException for an unregistered client.
        return users[clientId]
            ?: error(decryptString(-1473357870 + 22356, -1473357870 + 21299, 130277769645301L.toInt()) + clientId)
    }

    /**
     * Returns null for an unknown user instead of throwing.
     */
    fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
        assertIsDispatchThread()
        return userProperties[rdUserId]
    }

    @Deprecated("Do not use. To be removed after ClientId -> RdUserId")
    fun getUserProperties(clientId: ClientId): RdUserProperties {
        assertIsDispatchThread()
        // Builds the key from the raw client value, the same way registerUser builds it.
        return userProperties[RdUserId(clientId.value)]
            ?: error(decryptString(-2008909890 - 36380, -2008909890 - 38804, 106745108220531L.toInt()) + clientId)
    }

    /**
     * Follows only one hop: if B follows C and A asks to follow B, A ends up following C and
     * onFollowingRetargeted(C, A, B's model) runs. If C follows D, A still follows C. If B already
     * follows A, A follows B and the two are in full sync.
     */
    fun registerFollower(who: ClientId, whom: ClientId) {
        assertIsDispatchThread()
        // Self-following is rejected only when assertions are enabled.
        assert(who != whom) {
            decryptString(-173143470 - 35608, -173143470 - 50365, 30103252589804L.toInt()) + who
        }

        // Both lookups run before any change, so an unknown user makes this throw with the map
        // untouched.
        val whoUser = getUser(who)
        val whomUser = getUser(whom)

        LOG.info(
            decryptString(-173143470 - 35609, -173143470 - 62225, 30103252589804L.toInt()) + whoUser.name +
                decryptString(-173143470 - 35610, -173143470 - 43458, 30103252589804L.toInt()) + who +
                decryptString(-173143470 - 35627, 173143470 + 46432, 30103252589804L.toInt()) + whomUser.name +
                decryptString(-173143470 - 35628, 173143470 + 58483, 30103252589804L.toInt()) + whom
        )
        // Read before the write below, so that it reflects whom's target before this call.
        val transitiveFollowing = followers[whom]
        myFollowers[who] = whom

        // Whom follows nobody
        if (transitiveFollowing == null) return

        // Whom already follows who
        if (transitiveFollowing == who) return

        // Retarget
        myFollowers[who] = transitiveFollowing
        onFollowingRetargeted(transitiveFollowing, who, whomUser)
    }

    /**
     * Removes only who's own link; users following who keep following them.
     */
    fun unregisterFollower(who: ClientId) {
        assertIsDispatchThread()
        val whoUser = getUser(who)

        LOG.info(
            decryptString(-992199900 + 52742, -992199900 + 56911, 33126090615522L.toInt()) + whoUser.name +
                decryptString(-992199900 + 52745, 992199900 - 58019, 33126090615522L.toInt()) + who +
                decryptString(-992199900 + 52744, 992068830 + 48406, 33126090615522L.toInt())
        )
        myFollowers.remove(who)
    }

    /**
     * Whether the host follows the given client
     */
    fun isHostFollowingClient(whom: ClientId): Boolean = isFollowing(ClientId.localId, whom)

    /**
     * Whether the given client follows the host
     */
    fun isClientFollowingHost(who: ClientId): Boolean = isFollowing(who, ClientId.localId)

    /**
     * Checks a direct link only, not a chain.
     */
    fun isFollowing(who: ClientId, whom: ClientId): Boolean = followers[who] == whom
    /**
     * Mutual links arise from registerFollower when whom already follows who.
     */
    fun isFullSyncBetween(user1: ClientId, user2: ClientId): Boolean {
        return isFollowing(user1, user2) && isFollowing(user2, user1)
    }

    fun isFullSyncBetweenHostAndClient(client: ClientId): Boolean {
        return isFollowing(ClientId.localId, client) && isFollowing(client, ClientId.localId)
    }

    /**
     * Scans every entry and returns direct followers only.
     */
    fun getFollowers(whom: ClientId): List<ClientId> =
        followers.entries.filter { it.value == whom }.map { it.key }.toList()
    fun getFollowersWithoutHost(whom: ClientId): List<ClientId> =
        getFollowers(whom).filter { it != ClientId.localId }.toList()

    /**
     * Called after who has been redirected to transitiveFollowId; whomUser is the user originally
     * asked for.
     */
    protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)
}
