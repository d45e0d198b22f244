/*
 * Holds two user models, fromUser and toUser, compared by value.
 */
package com.jetbrains.codeWithMe.model

data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)
