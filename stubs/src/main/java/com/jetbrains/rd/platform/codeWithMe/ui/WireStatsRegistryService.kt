// Stand-in for the host platform: the registry of live wires whose traffic statistics are shown.
package com.jetbrains.rd.platform.codeWithMe.ui

import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class WireStatsRegistryService {
  private val wires = CopyOnWriteArrayList<Any>()

  val registeredWires: List<Any> get() = wires.toList()

  fun registerWire(lifetime: Lifetime, wire: Any) {
    wires.add(wire)
    lifetime.onTermination { wires.remove(wire) }
  }

  companion object {
    private val instance = WireStatsRegistryService()

    @JvmStatic fun getInstance(): WireStatsRegistryService = instance
  }
}
