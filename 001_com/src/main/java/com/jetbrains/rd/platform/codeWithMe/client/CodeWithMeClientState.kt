package com.jetbrains.rd.platform.codeWithMe.client

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service

// Whether the client's Code With Me session is active.
@Service
class CodeWithMeClientState {
    @Volatile
    private var active = false

    fun setActive(value: Boolean) {
        active = value
    }

    companion object {
        @JvmStatic
        fun getInstance(): CodeWithMeClientState = service()
    }
}
