package com.jetbrains.thinclient.access

/** What the guest may do in the session (setting `cwm.guest.restricted`, default not restricted). */
class GuestAccess(private val restricted: Boolean) {
  fun isRestricted(): Boolean = restricted

  companion object {
    val current: GuestAccess get() = GuestAccess(System.getProperty("cwm.guest.restricted")?.toBoolean() ?: false)
  }
}
