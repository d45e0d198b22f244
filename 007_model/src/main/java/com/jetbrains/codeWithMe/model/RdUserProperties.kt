/*
 * A reactive connected flag for one user that starts as false.
 */
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.Property

class RdUserProperties {
  val connected = Property(false)
}
