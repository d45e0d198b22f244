// Stand-in for the host platform: constants of the rd platform.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name may not hold: control characters and markup. */
  val notAllowedNameCharactersRegex = Regex("[\\p{Cntrl}<>&\"]")
}
