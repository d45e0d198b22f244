package com.jetbrains.rdserver.unattendedHost

/**
 * Accessor of the encoded string table of [UnattendedHostStarter]. The table's data is not in the sources,
 * so every look-up fails.
 */
@Suppress("ClassName")
internal object par {
  private val strings = HashMap<Int, String>()

  fun init() {
  }

  fun m(id: Int): String = strings[id] ?: throw IllegalStateException("String $id: the encoded string table is empty")
}
