package com.intellij.cwm.plugin.common.control.following

/** What the editor mark shows. */
enum class State {
  NONE,
  FULL_SYNC,
  FOLLOWING,
  FOLLOWED_BY,
  FOLLOWING_STOPPED,
  FULL_SYNC_STOPPED,
}
