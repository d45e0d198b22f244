/*
 * Wraps an integer id as an Identified value whose string form is just the number.
 */
package com.jetbrains.rdserver.bootstrap

data class ClientIdentity(override val id: Int) : Identified {
  override fun toString(): String = "$id"
}
