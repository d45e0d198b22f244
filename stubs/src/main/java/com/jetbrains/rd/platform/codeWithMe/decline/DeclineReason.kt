// Stand-in for the host platform: the rd-platform reasons a host declines a guest.
package com.jetbrains.rd.platform.codeWithMe.decline

enum class DeclineReason {
  UserDeclined,
  GuestLimitReached,
  OtherControllerLaunched,
}
