/*
 * Keeps a per-thread flag that is true only while a using block runs on that thread.
 */
package com.intellij.cwm.plugin.common.users

object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  fun isLocalChange(): Boolean = localChange.get()

  fun <T> using(action: () -> T): T {
    val previous = localChange.get()
    localChange.set(true)
    try {
      return action()
    }
    finally {
      // Restoring the prior value, rather than false, keeps an outer call marked after a nested
      // one ends.
      localChange.set(previous)
    }
  }
}
