// Stand-in for the host platform: the transactor of the shared database, its clock, and waiting for a clock to be reached.
package fleet.kernel

import com.jetbrains.rhizomedb.DB
import com.jetbrains.rhizomedb.DbContext
import fleet.util.CompressedVectorClock
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/** Applies changes to the database of a coroutine; [clock] holds the changes applied so far. */
class Transactor : AbstractCoroutineContextElement(Transactor) {
  val clock: MutableStateFlow<CompressedVectorClock> = MutableStateFlow(CompressedVectorClock(emptyMap()))

  companion object Key : CoroutineContext.Key<Transactor>
}

class TimedOutWaitingForClockException(message: String) : Exception(message)

/** The database bound to the current thread. */
fun db(): DB = DbContext.current().db

/** Waits (up to 30 s) until the coroutine's transactor has applied every change this clock names. */
suspend fun CompressedVectorClock.await() {
  val transactor = coroutineContext[Transactor] ?: error("No transactor in $coroutineContext")
  withTimeoutOrNull(30_000) {
    transactor.clock.first { seen -> clock.all { (replica, count) -> (seen.clock[replica] ?: 0) >= count } }
  } ?: throw TimedOutWaitingForClockException("Timed out waiting for clock $this")
}
