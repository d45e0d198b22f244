package com.jetbrains.rdserver.actions

// Flow marker of the popup code: the state is always present
object ActionTimestamp {
  private val reflectionState = LongArray(0)

  @JvmStatic
  fun getReflectionState(): LongArray? = reflectionState
}
