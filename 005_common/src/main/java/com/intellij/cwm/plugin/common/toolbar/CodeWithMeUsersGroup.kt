package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.users.isMe
import com.jetbrains.codeWithMe.model.RdUserModel

/** Names of users as the user menus show them. */
object CodeWithMeUsersGroup {
  fun getName(user: RdUserModel): String = user.name

  /** The extra text after a name: "(you)" for the local user, followed by [text]. */
  fun getAdditionText(user: RdUserModel, text: String?): String {
    val parts = listOfNotNull(if (user.isMe()) CodeWithMeCommonBundle.message("user.you") else null, text)
    return parts.joinToString(", ")
  }

  fun getNameWithInfo(user: RdUserModel, additionText: String, html: Boolean): String {
    if (additionText.isEmpty()) return getName(user)
    return if (html) "<html>${getName(user)} <i>$additionText</i></html>" else "${getName(user)} ($additionText)"
  }
}
