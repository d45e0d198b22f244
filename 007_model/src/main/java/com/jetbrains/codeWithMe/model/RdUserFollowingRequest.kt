/*
 * A request naming a user id, with a force flag.
 */
package com.jetbrains.codeWithMe.model

data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)
