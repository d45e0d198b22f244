package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rd.util.reactive.ViewableList
import com.jetbrains.rd.util.reactive.ViewableMap

/** The users of a session as host and guests share them: users, who follows whom and the follow requests. */
class UserModel {
  val users = ViewableMap<RdUserId, RdUserModel>()
  val userProperties = ViewableMap<RdUserId, RdUserProperties>()
  val followers = ViewableList<RdUserId>()
  val follow = Property<RdUserId?>(null)
  val jumpTo = Signal<RdUserId>()
  val followingRequest = Signal<RdUserFollowingRequest>()
  val stopFollowingRequest = Signal<RdUserId>()
  val followingRetarget = Signal<RdUserFollowingRetarget>()
}
