/*
 * Implemented by types that expose a read-only integer id.
 */
package com.jetbrains.rdserver.bootstrap

interface Identified {
  val id: Int
}
