// Stand-in for the host platform: the clock of the changes this client made to the shared database.
package fleet.kernel.rebase

import com.jetbrains.rhizomedb.DB
import fleet.util.VectorClock

val DB.clientClock: VectorClock? get() = clock
