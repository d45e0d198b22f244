// Stand-in for the host platform: removing user data from a holder.
package com.intellij.openapi.util

fun <T> UserDataHolder.removeUserData(key: Key<T>): T? {
  val value = getUserData(key)
  putUserData(key, null)
  return value
}
