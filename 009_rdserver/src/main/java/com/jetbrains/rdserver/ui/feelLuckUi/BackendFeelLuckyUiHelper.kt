package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service

// Lets the platform build component popups for a client while the given action runs
class BackendFeelLuckyUiHelper {
  @Volatile
  var isComponentPopupAllowed: Boolean = false
    private set

  fun <T> allowComponentPopup(action: () -> T): T {
    val before = isComponentPopupAllowed
    isComponentPopupAllowed = true
    try {
      return action()
    }
    finally {
      isComponentPopupAllowed = before
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper = session.service()
  }
}
