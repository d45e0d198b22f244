// Stand-in for the host platform: the shared database snapshot bound to the current thread while a block runs.
package com.jetbrains.rhizomedb

import fleet.util.VectorClock

/** A database snapshot: here only the clock of the changes this client made. */
class DB(val clock: VectorClock?)

class DbContext(val db: DB) {
  companion object {
    private val bound = ThreadLocal<DbContext?>()

    @JvmStatic fun isBound(): Boolean = bound.get() != null

    @JvmStatic fun current(): DbContext = bound.get() ?: error("No database bound to this thread")

    @JvmStatic fun <T> bind(db: DB, body: () -> T): T {
      val previous = bound.get()
      bound.set(DbContext(db))
      try {
        return body()
      }
      finally {
        bound.set(previous)
      }
    }
  }
}
