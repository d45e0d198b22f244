package com.intellij.cwm.plugin.common.control.following

/** Marks tool windows opened because a followed user opened them, not by the local user. */
object CodeWithMeToolWindowCookie {
  private val autoOpening = ThreadLocal.withInitial { false }

  fun isAutoOpen(): Boolean = autoOpening.get()

  fun autoOpen(action: () -> Unit) {
    val previous = autoOpening.get()
    autoOpening.set(true)
    try {
      action()
    }
    finally {
      autoOpening.set(previous)
    }
  }
}
