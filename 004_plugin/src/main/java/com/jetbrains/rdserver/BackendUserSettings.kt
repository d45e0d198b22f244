package com.jetbrains.rdserver

/** Settings of the host user (setting `cwm.host.user.name`, default the system user name). */
object BackendUserSettings {
  val hostUserName: String get() = System.getProperty("cwm.host.user.name") ?: System.getProperty("user.name")
}
