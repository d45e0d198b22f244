/*
 * A user's id, name and color bucket number, compared by value.
 */
package com.jetbrains.codeWithMe.model

data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)
