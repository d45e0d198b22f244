package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel

/** Whether [user] is the client this code runs for. */
fun isMe(user: RdUserModel): Boolean = user.userId.clientIdValue == ClientId.current.value

/** Whether [user] is the host of the session. */
fun isHost(user: RdUserModel): Boolean = user.userId.clientIdValue == ClientId.localId.value

/** Whether [user] owns the session, that is, hosts it. */
fun isOwner(user: RdUserModel): Boolean = isHost(user)
