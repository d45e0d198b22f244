package com.jetbrains.rd.platform.codeWithMe.session

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

/** Holds the state of the client's current session; its value is null while no session is up. */
@Service
class SessionStateHolder {
  private val state = SessionState()

  fun currentState(): SessionState = state

  companion object {
    @JvmStatic
    val instance: SessionStateHolder
      get() = service()
  }
}

class SessionState {
  @Volatile
  private var value: Any? = null

  fun value(): Any? = value
}
