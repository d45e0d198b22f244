// Stand-in for the host platform: a service owning a lifetime that ends on dispose.
package com.jetbrains.rd.platform.util.idea

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService {
  protected val serviceLifetime: LifetimeDefinition = LifetimeDefinition()

  open fun dispose() = serviceLifetime.terminate()
}
