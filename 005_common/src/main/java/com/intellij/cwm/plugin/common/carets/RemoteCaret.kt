package com.intellij.cwm.plugin.common.carets

import com.jetbrains.codeWithMe.model.RdUserModel

/** The caret of another user in a local editor. */
class RemoteCaret(val data: RemoteCaretData) {
  val userName: String get() = data.user.name
}

class RemoteCaretData(val user: RdUserModel, val offset: Int)
