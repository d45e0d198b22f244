package com.intellij.cwm.plugin.common.users

import com.jetbrains.codeWithMe.model.RdUserModel

fun RdUserModel.isMe(): Boolean = isMe(this)

/** The host among the other users, if it is one of them. */
val UserManager.host: RdUserModel? get() = users.firstOrNull { isHost(it) }
