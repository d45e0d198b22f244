// Stand-in for the host platform: vector clocks of the shared database (how many changes of each replica were seen).
package fleet.util

import kotlinx.serialization.Serializable

class VectorClock(val clock: Map<String, Long>) {
  /** The clock without its zero entries. */
  fun compressed(): CompressedVectorClock = CompressedVectorClock(clock.filterValues { it != 0L })
}

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)
